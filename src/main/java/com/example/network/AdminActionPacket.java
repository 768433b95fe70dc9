/*
 * One client-to-server payload carries every admin operation as an action string plus optional id,
 * name, price, days and property type. The server receiver refuses players for whom method_5687(2)
 * is false. For the rest it queues the work with context.server().execute, which dispatches the
 * action to PropertyManager or ModConfig, or flips a flag in place. Afterwards it sends a fresh
 * property sync to every online player and echoes the action and id back to the sender. Fields an
 * action does not use travel as empty strings or zero.
 */
package com.example.network;

import com.example.ExampleMod;
import com.example.ModConfig;
import com.example.Property;
import com.example.PropertyManager;
import com.example.PropertySavedData;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class AdminActionPacket implements class_8710 {

    public static final class_2960 ID_LOC = class_2960.method_60655(ExampleMod.MOD_ID, "admin_action");

    public static final class_8710.class_9154<AdminActionPacket> TYPE = new class_8710.class_9154<>(ID_LOC);

    /**
     * Actions are matched against these exact strings. An unmatched action changes nothing but
     * still triggers the sync and the confirmation.
     */
    public static final String EDIT = "edit";
    public static final String DELETE = "delete";
    public static final String REVOKE = "revoke";
    public static final String ADD = "add";
    public static final String RELOAD = "reload";
    public static final String TOGGLE = "toggle";
    public static final String CITYMODE = "citymode";

    /**
     * Fields are written, read and passed to the constructor in this order, so any reordering here
     * must match the constructor's parameter list.
     */
    public static final class_9139<class_2540, AdminActionPacket> CODEC = class_9139.method_58025(
            class_9135.field_48554, p -> p.action,
            class_9135.field_48554, p -> p.id,
            class_9135.field_48554, p -> p.name,
            class_9135.field_49675, p -> p.price,
            class_9135.field_49675, p -> p.days,
            class_9135.field_48554, p -> p.propType,
            AdminActionPacket::new);

    public final String action;
    public final String id;
    public final String name;
    public final String propType;
    public final int price;
    public final int days;

    public AdminActionPacket(String action, String id, String name, int price, int days, String propType) {
        this.action = action;
        this.id = id;
        this.name = name;
        this.price = price;
        this.days = days;
        this.propType = propType;
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void registerServer() {
        ServerPlayNetworking.registerGlobalReceiver(TYPE, (payload, context) -> {
            class_3222 player = context.player();
            // Checked before any work is queued, so a refused request gets only the red message
            // and no sync.
            if (!player.method_5687(2)) {
                player.method_43496(class_2561.method_43470("\u00a7cSin permisos."));
                return;
            }

            // The dispatch, the sync and the confirmation all run inside this queued task.
            context.server().execute(() -> {
                switch (payload.action) {
                    case EDIT ->
                        PropertyManager.adminEdit_Server(payload.id, payload.name, payload.price, payload.days);
                    case DELETE -> PropertyManager.adminDelete_Server(payload.id);
                    case REVOKE -> PropertyManager.adminRevoke_Server(payload.id, player.method_51469());
                    case ADD ->
                        PropertyManager.adminAdd_Server(payload.id, payload.name, payload.price, payload.days,
                                payload.propType);
                    case RELOAD -> ModConfig.reload(player.method_51469());
                    case TOGGLE -> {
                        // Activar/desactivar la propiedad y guardar en disco
                        Property p = PropertyManager.getById(payload.id);
                        // An unknown id leaves everything untouched, yet the sync and confirmation
                        // below still run.
                        if (p != null) {
                            p.enabled = !p.enabled;
                            // In both toggle cases, the same two calls follow the flip so the new
                            // value is saved, as the comment above states.
                            PropertySavedData.get(player.method_51469()).method_80();
                            player.method_51469().method_17983().method_125();
                        }
                    }
                    case CITYMODE -> {
                        Property p = PropertyManager.getById(payload.id);
                        if (p != null) {
                            // Same pattern as TOGGLE but for cityMode; sending it twice restores
                            // the original value.
                            p.cityMode = !p.cityMode;
                            PropertySavedData.get(player.method_51469()).method_80();
                            player.method_51469().method_17983().method_125();
                        }
                    }
                }
                // Sent after every action, so all clients' property lists reflect the change, not
                // just the admin's.
                context.server().method_3760().method_14571()
                        .forEach(OpenMenuPacketHelper::syncToPlayer);
                // Echoes the raw action and id, for example "toggle → house_1".
                player.method_43496(class_2561.method_43470("\u00a7a[Admin] " + payload.action + " \u2192 \u00a7e" + payload.id));
            });
        });
    }
}
