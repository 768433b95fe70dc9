/*
 * Client-side shortcut that sends a RentPropertyPacket for the given id, the same packet
 * PacketSender.rentProperty sends.
 */
package com.example.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class RentPropertyPacketClient {
    
    public static void sendToServer(String propertyId) {
        ClientPlayNetworking.send(new RentPropertyPacket(propertyId));
    }
}
