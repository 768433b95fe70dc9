package net.minecraft;

/** Stand-in of Minecraft's Registries (class_7923): blocks, items and entity types by id. */
public final class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_7922<>(class_2248::create, block -> block.id);
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_1792::create, item -> item.id);
    public static final class_7922<class_1299> field_41177 = new class_7922<>(class_1299::new, type -> type.id);
}
