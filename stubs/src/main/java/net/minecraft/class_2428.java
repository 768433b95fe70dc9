package net.minecraft;

/** Stand-in of Minecraft's NoteBlock (class_2428). */
public class class_2428 extends class_2248 {
    public class_2428(String id) { super(id); }
}
