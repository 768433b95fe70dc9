package net.minecraft;

/** Stand-in of Minecraft's BedBlock (class_2244). */
public class class_2244 extends class_2248 {
    public class_2244(String id) { super(id); }
}
