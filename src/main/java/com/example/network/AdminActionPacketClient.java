/*
 * Client-side helpers that build an AdminActionPacket for each admin action and send it to the
 * server. Each method fills only the fields its action uses and passes empty strings or zero for
 * the rest, because the codec writes every field. Permission is checked by the server's receiver,
 * not here.
 */
package com.example.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class AdminActionPacketClient {

    public static void sendEditProperty(String id, String name, int price, int durationDays) {
        // propType is left empty because the server's EDIT branch does not read it.
        ClientPlayNetworking.send(
                new AdminActionPacket(AdminActionPacket.EDIT, id, name, price, durationDays, ""));
    }

    public static void sendDeleteProperty(String id) {
        ClientPlayNetworking.send(new AdminActionPacket(AdminActionPacket.DELETE, id, "", 0, 0, ""));
    }

    public static void sendRevokeProperty(String id) {
        ClientPlayNetworking.send(new AdminActionPacket(AdminActionPacket.REVOKE, id, "", 0, 0, ""));
    }

    public static void sendAddProperty(String id, String name, int price, int days, String type) {
        ClientPlayNetworking.send(
                new AdminActionPacket(AdminActionPacket.ADD, id, name, price, days, type));
    }

    public static void sendReload() {
        ClientPlayNetworking.send(new AdminActionPacket(AdminActionPacket.RELOAD, "", "", 0, 0, ""));
    }

    /** Activa o desactiva el campo "enabled" de la propiedad */
    public static void sendToggleEnabled(String id) {
        ClientPlayNetworking.send(new AdminActionPacket(AdminActionPacket.TOGGLE, id, "", 0, 0, ""));
    }

    /** Activa o desactiva el campo "cityMode" de la propiedad */
    public static void sendToggleCityMode(String id) {
        ClientPlayNetworking.send(new AdminActionPacket(AdminActionPacket.CITYMODE, id, "", 0, 0, ""));
    }
}
