/*
 * Carries a snapshot of every server property to clients. fromServer copies
 * PropertyManager.properties into PropertyData rows, resolving owner names and treating expired
 * ownership as none. CODEC writes the row count and then each row's fields, and decode reads them
 * back in the same order into a new packet. The owner fields are on the wire only when hasOwner is
 * true, so encode and decode must branch on that flag identically.
 */
package com.example.network;

import com.example.ExampleMod;
import com.example.Property;
import com.example.PropertyManager;
import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public class SyncPropertiesPacket implements class_8710 {

    public static final class_2960 ID_LOC = class_2960.method_60655(ExampleMod.MOD_ID, "sync_properties");

    public static final class_8710.class_9154<SyncPropertiesPacket> TYPE =
            new class_8710.class_9154<>(ID_LOC);

    public static final class_9139<class_2540, SyncPropertiesPacket> CODEC =
            new class_9139<class_2540, SyncPropertiesPacket>() {
                @Override
                public SyncPropertiesPacket decode(class_2540 buf) {
                    // The count comes first, matching the size that encode writes; each row is
                    // then read field by field in encode's order.
                    int count = buf.readInt();
                    List<PropertyData> list = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        PropertyData d = new PropertyData();
                        d.id = buf.method_19772();
                        d.name = buf.method_19772();
                        d.price = buf.readInt();
                        d.durationDays = buf.readInt();
                        d.type = buf.method_19772();
                        d.hasOwner = buf.readBoolean();
                        // For unowned rows, owner stays null, expiresAt stays 0 and ownerName
                        // becomes an empty string.
                        if (d.hasOwner) {
                            d.owner = buf.method_10790();
                            d.expiresAt = buf.readLong();
                            d.ownerName = buf.method_19772();
                        } else {
                            d.ownerName = "";
                        }
                        d.enabled = buf.readBoolean();
                        d.cityMode = buf.readBoolean();
                        list.add(d);
                    }
                    return new SyncPropertiesPacket(list);
                }

                @Override
                public void encode(class_2540 buf, SyncPropertiesPacket p) {
                    buf.method_53002(p.properties.size());
                    for (PropertyData d : p.properties) {
                        buf.method_10814(d.id);
                        buf.method_10814(d.name);
                        buf.method_53002(d.price);
                        buf.method_53002(d.durationDays);
                        // A null type is sent as plot, the same default fromServer applies, so a
                        // string is always present for decode to read.
                        buf.method_10814(d.type != null ? d.type : "plot");
                        buf.method_52964(d.hasOwner);
                        if (d.hasOwner) {
                            buf.method_10797(d.owner);
                            buf.method_52974(d.expiresAt);
                            // A null ownerName is written as empty, keeping the owned-row layout
                            // fixed.
                            buf.method_10814(d.ownerName != null ? d.ownerName : "");
                        }
                        buf.method_52964(d.enabled);
                        buf.method_52964(d.cityMode);
                    }
                }
            };

    public final List<PropertyData> properties;

    public SyncPropertiesPacket(List<PropertyData> properties) {
        this.properties = properties;
    }

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * server is used only for the owner-name lookup; expiry is judged against the current
     * wall-clock time.
     */
    public static SyncPropertiesPacket fromServer(MinecraftServer server) {
        List<PropertyData> list = new ArrayList<>();
        for (Property p : PropertyManager.properties) {
            PropertyData d = new PropertyData();
            d.id = p.id;
            d.name = p.name;
            d.price = p.price;
            d.durationDays = p.durationDays;
            d.type = p.type != null ? p.type : "plot";
            // An ownership that has already ended counts as none: an expiresAt 1000 ms before now
            // gives hasOwner false, and the client gets the property as unowned.
            d.hasOwner = p.owner != null && System.currentTimeMillis() < p.expiresAt;
            d.owner = p.owner;
            d.expiresAt = p.expiresAt;
            d.enabled = p.enabled;
            d.cityMode = p.cityMode;

            // The name comes from a UUID lookup through server.method_3793() when that is
            // non-null; otherwise it is the first 8 characters of the UUID string, e.g. 123e4567
            // from 123e4567-e89b-12d3-a456-426614174000.
            if (d.hasOwner && p.owner != null) {
                GameProfile profile = server.method_3793() != null
                        ? server.method_3793().method_14512(p.owner).orElse(null) : null;
                d.ownerName = profile != null ? profile.getName() : p.owner.toString().substring(0, 8);
            } else {
                d.ownerName = "";
            }
            list.add(d);
        }
        return new SyncPropertiesPacket(list);
    }

    /**
     * Flat per-property row shared by fromServer, the codec and the client handler; enabled
     * defaults to true and cityMode to false.
     */
    public static class PropertyData {
        public String id;
        public String name;
        public String type;
        public String ownerName;
        public int price;
        public int durationDays;
        public boolean hasOwner;
        public UUID owner;
        public long expiresAt;
        public boolean enabled = true;
        public boolean cityMode = false;
    }
}
