/*
 * Client-side entry point, loaded only in the client environment, that registers the client
 * handlers for the menu-opening and property-sync packets.
 */
package com.example;

import com.example.network.OpenMenuPacketHandler;
import com.example.network.SyncPropertiesHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ExampleModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        OpenMenuPacketHandler.registerClient();
        SyncPropertiesHandler.registerClient();
    }
}
