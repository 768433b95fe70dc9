/*
 * Registers chat commands for rental properties, all reading or changing the shared
 * PropertyManager.properties list. /parcelasmenu opens the client menu, and /parcelas lists every
 * property with its status. /parcelatrust lets the owner of a currently occupied property add,
 * remove or list trusted players. /alquileres, which needs permission level 2, reloads the config,
 * opens the admin panel, hands out the selection tool and edits a property's area and city mode.
 * Every handler that changes a property then calls method_80 on the world's PropertySavedData so
 * the change reaches the saved state.
 */
package com.example;

import com.example.network.OpenMenuPacketHelper;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3312;
import net.minecraft.server.MinecraftServer;

public class ParcelasCommand {

    /**
     * Must be called once during mod setup; it only hooks the registration event, and the four
     * command trees are added each time that event fires with a dispatcher.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {

            // ── /parcelasmenu ─────────────────────────────────────────────
            dispatcher.register(class_2170.method_9247("parcelasmenu")
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_9207();
                        // The menu contents are produced by OpenMenuPacketHelper; this handler
                        // only triggers the send for the executing player.
                        OpenMenuPacketHelper.sendToPlayer(player);
                        // Brigadier treats the returned int as the command result; these handlers
                        // return 1 on success and 0 on the early-exit failure paths.
                        return 1;
                    }));

            // ── /parcelas ─────────────────────────────────────────────────
            dispatcher.register(class_2170.method_9247("parcelas")
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_9207();
                        player.method_43496(class_2561.method_43470("§6=== Propiedades ==="));
                        // Iterates the live shared list, so the output reflects any admin edits or
                        // expiries already applied in memory.
                        for (Property p : PropertyManager.properties) {
                            // Disabled takes precedence over availability, so a disabled property
                            // that is rented still shows as Desactivada; only enabled ones are
                            // split into Disponible or Ocupada.
                            String status = !p.enabled ? "§8Desactivada" :
                                    p.isAvailable() ? "§aDisponible" : "§cOcupada";
                            String area = p.hasArea() ? "§7[Área]" : "§8[Sin área]";
                            String city = p.cityMode ? " §b[Ciudad]" : "";
                            // The § sequences are Minecraft formatting codes that color each
                            // segment of the line.
                            player.method_43496(class_2561.method_43470(
                                "§e" + p.id + " §7→ §f" + p.name + " " + status + " " + area + city));
                        }
                        return 1;
                    }));

            // ── /parcelatrust ─────────────────────────────────────────────
            dispatcher.register(class_2170.method_9247("parcelatrust")
                    .then(class_2170.method_9247("add")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .executes(ctx -> {
                                        class_3222 owner = ctx.getSource().method_9207();
                                        // Resolves the "player" argument declared just above; the
                                        // lookup goes through the same name and ctx so both must
                                        // match.
                                        class_3222 target = class_2186.method_9315(ctx, "player");
                                        // Ownership is resolved from the executor's UUID, so a
                                        // player can only manage trust on the first property that
                                        // getMyProperty finds for them still occupied.
                                        Property prop = PropertyManager.getMyProperty(owner.method_5667());
                                        if (prop == null) {
                                            owner.method_43496(class_2561.method_43470("§cNo tienes ninguna propiedad."));
                                            return 0;
                                        }
                                        // Trust is keyed by UUID, so the grant survives name
                                        // changes of the target.
                                        prop.addTrusted(target.method_5667());
                                        // Persists the trust change; without it the added UUID
                                        // would live only in memory until some other change is
                                        // saved.
                                        PropertySavedData.get(owner.method_51469()).method_80();
                                        owner.method_43496(class_2561.method_43470("§a✔ §e" + target.method_5477().getString() + " §apuede construir en §e" + prop.name));
                                        // Both sides are informed, since the target is online by
                                        // construction of the player argument.
                                        target.method_43496(class_2561.method_43470("§a✔ §e" + owner.method_5477().getString() + " §ate dio acceso a §e" + prop.name));
                                        return 1;
                                    })))
                    .then(class_2170.method_9247("remove")
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .executes(ctx -> {
                                        class_3222 owner = ctx.getSource().method_9207();
                                        class_3222 target = class_2186.method_9315(ctx, "player");
                                        Property prop = PropertyManager.getMyProperty(owner.method_5667());
                                        if (prop == null) {
                                            owner.method_43496(class_2561.method_43470("§cNo tienes ninguna propiedad."));
                                            return 0;
                                        }
                                        // Same owner lookup and save sequence as add, but there is
                                        // no check that the target was trusted; the confirmation
                                        // is sent either way.
                                        prop.removeTrusted(target.method_5667());
                                        PropertySavedData.get(owner.method_51469()).method_80();
                                        owner.method_43496(class_2561.method_43470("§c✖ §e" + target.method_5477().getString() + " §cya no tiene acceso a §e" + prop.name));
                                        return 1;
                                    })))
                    .then(class_2170.method_9247("list")
                            .executes(ctx -> {
                                class_3222 owner = ctx.getSource().method_9207();
                                Property prop = PropertyManager.getMyProperty(owner.method_5667());
                                if (prop == null) {
                                    owner.method_43496(class_2561.method_43470("§cNo tienes ninguna propiedad."));
                                    return 0;
                                }
                                // An empty trust set gets its own message instead of an empty
                                // header.
                                if (prop.trustedPlayers.isEmpty()) {
                                    owner.method_43496(class_2561.method_43470("§7No hay jugadores con acceso a §e" + prop.name));
                                } else {
                                    owner.method_43496(class_2561.method_43470("§6Acceso en §e" + prop.name + "§6:"));
                                    // The server is needed to resolve names for UUIDs, because
                                    // trust stores only UUIDs.
                                    MinecraftServer server = ctx.getSource().method_9211();
                                    for (UUID uuid : prop.trustedPlayers) {
                                        // Names are resolved in three steps: an online player
                                        // first, then the server's profile cache, then a shortened
                                        // UUID.
                                        class_3222 online = server.method_3760().method_14602(uuid);
                                        String pname;
                                        if (online != null) {
                                            pname = online.method_5477().getString();
                                        } else {
                                            class_3312 cache = server.method_3793();
                                            // Looks the UUID up twice, once to test presence and
                                            // once to read the profile name, and guards against
                                            // the cache being null.
                                            pname = (cache != null && cache.method_14512(uuid).isPresent())
                                                ? cache.method_14512(uuid).get().getName()
                                                : uuid.toString().substring(0, 8);
                                        }
                                        owner.method_43496(class_2561.method_43470("§7- §f" + pname));
                                    }
                                }
                                return 1;
                            })));

            // ── /alquileres (admin) ───────────────────────────────────────
            dispatcher.register(class_2170.method_9247("alquileres")
                    .requires(src -> src.method_9259(2))

                    .then(class_2170.method_9247("reload")
                            .executes(ctx -> {
                                class_3218 level = ctx.getSource().method_9225();
                                // Reloading needs the level; the feedback reads the list size
                                // afterward, so it reports the count produced by the reload.
                                ModConfig.reload(level);
                                ctx.getSource().method_9226(
                                    () -> class_2561.method_43470("§aConfig recargada. " + PropertyManager.properties.size() + " propiedades."), true);
                                return 1;
                            }))

                    .then(class_2170.method_9247("admin")
                            .executes(ctx -> {
                                class_3222 player = ctx.getSource().method_9207();
                                OpenMenuPacketHelper.sendAdminPanel(player);
                                return 1;
                            }))

                    // /alquileres tool — da la herramienta selectora
                    .then(class_2170.method_9247("tool")
                            .executes(ctx -> {
                                class_3222 player = ctx.getSource().method_9207();
                                // Gives a fresh tool item built by AreaSelectionTool; its clicks
                                // record the two corners that setarea later reads.
                                player.method_31548().method_7394(AreaSelectionTool.createTool());
                                player.method_43496(class_2561.method_43470("§a[Herramienta] §6Selector de Área §7recibido. §aClic izquierdo §7= esquina 1, §bClic derecho §7= esquina 2."));
                                return 1;
                            }))

                    // /alquileres setarea <id> — asigna la selección a la propiedad
                    .then(class_2170.method_9247("setarea")
                            .then(class_2170.method_9244("id", StringArgumentType.string())
                                    .executes(ctx -> {
                                        class_3222 player = ctx.getSource().method_9207();
                                        // StringArgumentType.string() accepts one word or a quoted
                                        // string, so ids with spaces must be quoted.
                                        String id = StringArgumentType.getString(ctx, "id");
                                        Property property = PropertyManager.getById(id);
                                        if (property == null) {
                                            player.method_43496(class_2561.method_43470("§cPropiedad '§e" + id + "§c' no encontrada."));
                                            return 0;
                                        }
                                        // Reads the corners this player set with the tool; null
                                        // means no usable selection yet, so the handler stops
                                        // before touching the property.
                                        PropertyArea area = AreaSelectionTool.getSelection(player);
                                        if (area == null) {
                                            player.method_43496(class_2561.method_43470("§cSin selección. Usa §6/alquileres tool §cprimero."));
                                            return 0;
                                        }
                                        // Replaces any existing area outright; the property keeps
                                        // no history of earlier areas.
                                        property.area = area;
                                        PropertySavedData.get(player.method_51469()).method_80();
                                        // The selection is cleared only after a successful
                                        // assignment, so the next setarea needs a new selection.
                                        AreaSelectionTool.clearSelection(player);
                                        player.method_43496(class_2561.method_43470("§a[Área] Asignada a §e" + property.name + "§7: §f" + area.toString()));
                                        return 1;
                                    })))

                    // /alquileres cleararea <id>
                    .then(class_2170.method_9247("cleararea")
                            .then(class_2170.method_9244("id", StringArgumentType.string())
                                    .executes(ctx -> {
                                        class_3222 player = ctx.getSource().method_9207();
                                        String id = StringArgumentType.getString(ctx, "id");
                                        Property property = PropertyManager.getById(id);
                                        if (property == null) {
                                            player.method_43496(class_2561.method_43470("§cPropiedad no encontrada."));
                                            return 0;
                                        }
                                        // Setting area to null is what makes hasArea report no
                                        // area in /parcelas and areainfo, and method_75 then skips
                                        // writing an area tag.
                                        property.area = null;
                                        PropertySavedData.get(player.method_51469()).method_80();
                                        player.method_43496(class_2561.method_43470("§aÁrea eliminada de §e" + property.name));
                                        return 1;
                                    })))

                    // /alquileres citymode <id>
                    .then(class_2170.method_9247("citymode")
                            .then(class_2170.method_9244("id", StringArgumentType.string())
                                    .executes(ctx -> {
                                        class_3222 player = ctx.getSource().method_9207();
                                        String id = StringArgumentType.getString(ctx, "id");
                                        Property property = PropertyManager.getById(id);
                                        if (property == null) {
                                            player.method_43496(class_2561.method_43470("§cPropiedad no encontrada."));
                                            return 0;
                                        }
                                        // Each call flips the flag, so running it twice on the
                                        // same id restores the original mode.
                                        property.cityMode = !property.cityMode;
                                        PropertySavedData.get(player.method_51469()).method_80();
                                        String estado = property.cityMode ? "§aACTIVADO" : "§cDESACTIVADO";
                                        player.method_43496(class_2561.method_43470("§bModo Ciudad §e" + property.name + "§7: " + estado));
                                        return 1;
                                    })))

                    // /alquileres areainfo <id>
                    .then(class_2170.method_9247("areainfo")
                            .then(class_2170.method_9244("id", StringArgumentType.string())
                                    .executes(ctx -> {
                                        class_3222 player = ctx.getSource().method_9207();
                                        String id = StringArgumentType.getString(ctx, "id");
                                        Property property = PropertyManager.getById(id);
                                        if (property == null) {
                                            player.method_43496(class_2561.method_43470("§cPropiedad no encontrada."));
                                            return 0;
                                        }
                                        // Bails out before reading coordinates, since
                                        // property.area would be absent here.
                                        if (!property.hasArea()) {
                                            player.method_43496(class_2561.method_43470("§e" + property.name + " §cno tiene área."));
                                            return 0;
                                        }
                                        PropertyArea a = property.area;
                                        player.method_43496(class_2561.method_43470("§6[Área] §e" + property.name));
                                        player.method_43496(class_2561.method_43470("§7Min: §f" + a.x1 + ", " + a.y1 + ", " + a.z1));
                                        player.method_43496(class_2561.method_43470("§7Max: §f" + a.x2 + ", " + a.y2 + ", " + a.z2));
                                        // Counts blocks with both corners inclusive, hence the +1
                                        // on each axis; e.g. corners (0,60,0) and (9,64,9) give 10
                                        // × 5 × 10 = 500.
                                        int vol = (a.x2 - a.x1 + 1) * (a.y2 - a.y1 + 1) * (a.z2 - a.z1 + 1);
                                        player.method_43496(class_2561.method_43470("§7Volumen: §e" + vol + " §7bloques"));
                                        player.method_43496(class_2561.method_43470("§7Ciudad: " + (property.cityMode ? "§aSí" : "§cNo")));
                                        player.method_43496(class_2561.method_43470("§7Activa: " + (property.enabled ? "§aSí" : "§cNo")));
                                        return 1;
                                    })))
            );

        });
    }
}
