package com.example.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Helper para enviar paquetes de menu al cliente.
 */
public class OpenMenuPacketHelper {

    /** Envia propiedades + abre menu player */
    public static void sendToPlayer(class_3222 player) {
        // Property data goes out before the open request, so it reaches the client before the menu
        // screen is built.
        ServerPlayNetworking.send(player, SyncPropertiesPacket.fromServer(player.method_5682()));
        ServerPlayNetworking.send(player, new OpenMenuPacket("player"));
    }

    /** Envia propiedades + abre panel admin */
    public static void sendAdminPanel(class_3222 player) {
        // Only gates opening the panel. AdminActionPacket checks level 2 again for each action.
        if (!player.method_5687(2)) {
            player.method_43496(class_2561.method_43470("\u00a7cNo tienes permisos."));
            return;
        }
        ServerPlayNetworking.send(player, SyncPropertiesPacket.fromServer(player.method_5682()));
        ServerPlayNetworking.send(player, new OpenMenuPacket("admin"));
    }

    /** Solo sincroniza propiedades sin abrir menu */
    public static void syncToPlayer(class_3222 player) {
        // Used after admin actions to refresh every client's list without changing its screen.
        ServerPlayNetworking.send(player, SyncPropertiesPacket.fromServer(player.method_5682()));
    }
}
