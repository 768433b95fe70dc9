package net.minecraft;

/** Stand-in of Minecraft's CustomPayload (class_8710): a payload that names its type. */
public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** CustomPayload.Id: the identifier of a payload type. */
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
