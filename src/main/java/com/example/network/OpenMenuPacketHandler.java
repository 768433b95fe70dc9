/*
 * Client receiver that opens a menu screen when an OpenMenuPacket arrives, running the switch
 * through context.client().execute. Only the exact mode "admin" opens the admin panel; any other
 * value, including null, opens the player menu.
 */
package com.example.network;

import com.example.menu.AdminPanelScreen;
import com.example.menu.PropertyMenuScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class OpenMenuPacketHandler {

    public static void registerClient() {
        ClientPlayNetworking.registerGlobalReceiver(OpenMenuPacket.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                if ("admin".equals(payload.mode)) {
                    context.client().method_1507(new AdminPanelScreen());
                } else {
                    context.client().method_1507(new PropertyMenuScreen());
                }
            });
        });
    }
}
