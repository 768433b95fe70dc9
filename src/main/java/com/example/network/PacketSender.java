package com.example.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Clase helper para enviar paquetes desde el cliente al servidor
 * Facilita el uso desde las pantallas
 */
@Environment(EnvType.CLIENT)
public class PacketSender {
    
    /**
     * Envia un paquete para alquilar una propiedad
     */
    public static void rentProperty(String propertyId) {
        // Only the id is sent. The server looks up the property and applies the rent rules.
        ClientPlayNetworking.send(new RentPropertyPacket(propertyId));
    }

    /**
     * Envia un paquete para renovar un alquiler
     */
    public static void renewRent(String propertyId) {
        ClientPlayNetworking.send(new RenewRentPacket(propertyId));
    }

    /**
     * Envia un paquete para comprar una propiedad
     */
    public static void buyProperty(String propertyId) {
        // The price shown on the client is not sent. The server decides the cost.
        ClientPlayNetworking.send(new BuyPropertyPacket(propertyId));
    }
}
