/*
 * Client-to-server request to buy a property, carrying only its id. The codec writes and reads
 * that single string through propertyId and the constructor. On receipt the id is looked up inside
 * the server's execute task. If a property is found, it is passed with the sending player to
 * PropertyManager.buyProperty; an unknown id is dropped without any reply.
 */
package com.example.network;

import com.example.ExampleMod;
import com.example.Property;
import com.example.PropertyManager;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Paquete: Client -> Server para comprar una propiedad
 */
public class BuyPropertyPacket implements class_8710 {

    public static final class_2960 ID_LOC = class_2960.method_60655(ExampleMod.MOD_ID, "buy_property");

    public static final class_8710.class_9154<BuyPropertyPacket> TYPE = new class_8710.class_9154<>(ID_LOC);
    
    public static final class_9139<class_2540, BuyPropertyPacket> CODEC = class_9139.method_56434(
        class_9135.field_48554,
        BuyPropertyPacket::propertyId,
        BuyPropertyPacket::new
    );

    private final String propertyId;

    public BuyPropertyPacket(String propertyId) {
        this.propertyId = propertyId;
    }

    public String propertyId() { return propertyId; }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }

    public static void registerServer() {
        ServerPlayNetworking.registerGlobalReceiver(TYPE, (payload, context) -> {
            String propertyId = payload.propertyId();
            
            // The lookup and the purchase both run inside the queued task, never directly in the
            // receiver callback.
            context.server().execute(() -> {
                Property property = PropertyManager.getById(propertyId);
                if (property != null) {
                    PropertyManager.buyProperty(context.player(), property);
                }
            });
        });
    }
}
