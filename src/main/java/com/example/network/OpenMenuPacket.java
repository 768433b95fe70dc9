/*
 * Server-to-client payload whose only content is a menu mode string. Its hand-written codec writes
 * the mode as one string and reads it back into the one-argument constructor. The client handler
 * opens the admin panel for "admin" and the player menu for any other value.
 */
package com.example.network;

import com.example.ExampleMod;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Paquete: Server -> Client para abrir el menu
 */
public class OpenMenuPacket implements class_8710 {

    public static final class_2960 ID_LOC = class_2960.method_60655(ExampleMod.MOD_ID, "open_menu");

    public static final class_8710.class_9154<OpenMenuPacket> TYPE = new class_8710.class_9154<>(ID_LOC);

    public static final class_9139<class_2540, OpenMenuPacket> CODEC = new class_9139<>() {
        @Override
        public OpenMenuPacket decode(class_2540 buf) {
            return new OpenMenuPacket(buf.method_19772());
        }

        @Override
        public void encode(class_2540 buf, OpenMenuPacket p) {
            buf.method_10814(p.mode);
        }
    };

    public final String mode; // "player" o "admin"

    /**
     * The no-argument form defaults to the player menu.
     */
    public OpenMenuPacket() {
        this.mode = "player";
    }

    public OpenMenuPacket(String mode) {
        this.mode = mode;
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
