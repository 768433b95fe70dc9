/*
 * Applies the server's property sync on the client. A receiver for SyncPropertiesPacket hands each
 * payload to the client thread, which rebuilds PropertyManager.properties from the decoded rows.
 * Local Property objects with a matching id are updated in place, and objects are created for ids
 * not yet known. Properties missing from the payload disappear because the whole list is swapped
 * at the end.
 */
package com.example.network;

import com.example.Property;
import com.example.PropertyManager;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class SyncPropertiesHandler {

    /**
     * Registers a global receiver keyed on SyncPropertiesPacket.TYPE, the same type the packet's
     * codec belongs to.
     */
    public static void registerClient() {
        ClientPlayNetworking.registerGlobalReceiver(SyncPropertiesPacket.TYPE, (payload, context) -> {
            // Work is deferred through execute so that PropertyManager is changed on the client
            // thread, not the network thread.
            context.client().execute(() -> {
                ArrayList<Property> newList = new ArrayList<>();
                for (SyncPropertiesPacket.PropertyData data : payload.properties) {
                    // Переиспользуем существующий инстанс, если он есть — синхрон перезаписывает все поля
                    Property existing = PropertyManager.getById(data.id);
                    if (existing != null) {
                        existing.name = data.name;
                        existing.price = data.price;
                        existing.durationDays = data.durationDays;
                        existing.type = data.type;
                        // Owner is cleared when hasOwner is false, because decode leaves owner
                        // unset for unowned rows; expiresAt is still copied and is 0 in that case.
                        existing.owner = data.hasOwner ? data.owner : null;
                        existing.expiresAt = data.expiresAt;
                        existing.ownerName = data.ownerName;
                        existing.enabled = data.enabled;
                        existing.cityMode = data.cityMode;
                        newList.add(existing);
                    } else {
                        Property p = new Property(data.id, data.name, data.price, data.durationDays);
                        p.type = data.type;
                        p.owner = data.hasOwner ? data.owner : null;
                        p.expiresAt = data.expiresAt;
                        p.ownerName = data.ownerName;
                        p.enabled = data.enabled;
                        p.cityMode = data.cityMode;
                        newList.add(p);
                    }
                }

                // Заменяем список целиком
                PropertyManager.properties = newList;
            });
        });
    }
}
