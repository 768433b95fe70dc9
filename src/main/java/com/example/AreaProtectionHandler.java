package com.example;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1533;
import net.minecraft.class_1534;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2199;
import net.minecraft.class_2244;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2304;
import net.minecraft.class_2323;
import net.minecraft.class_2331;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_239;
import net.minecraft.class_2401;
import net.minecraft.class_2428;
import net.minecraft.class_2533;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3710;
import net.minecraft.class_3716;
import net.minecraft.class_3865;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

/**
 * Registers the server-side protection rules as Fabric callbacks. Every handler opens with the
 * same three guards (world.method_8608(), a class_3222 player, method_5687(2)), and a player for
 * whom any guard returns early is never checked against properties.
 */
public class AreaProtectionHandler {

    public static void register() {

        // ── Selección de área: click izq. bloque = pos1, click der. = pos2 ────

        // Click izquierdo en un bloque con el stick → fija pos1
        AttackBlockCallback.EVENT.register((player, world, hand, pos, dir) -> {
            // In this handler the stick sets pos1 for any clicked block, inside or outside
            // properties, with no permission check.
            if (world.method_8608()) return class_1269.field_5811;
            if (!(player instanceof class_3222 sp)) return class_1269.field_5811;
            if (!AreaSelectionTool.isTool(sp.method_6047())) return class_1269.field_5811;
            AreaSelectionTool.setPos1(sp, pos);
            return class_1269.field_5812;
        });

        // Click derecho con el stick → fija pos2 en el bloque mirado
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (world.method_8608()) return class_1271.method_22430(player.method_5998(hand));
            if (!(player instanceof class_3222 sp)) return class_1271.method_22430(player.method_5998(hand));
            class_1799 held = sp.method_6047();
            if (!AreaSelectionTool.isTool(held)) return class_1271.method_22430(player.method_5998(hand));

            // Rayo de 100 bloques desde la mirada del jugador
            class_239 result = sp.method_5745(100.0, 0.0f, false);
            class_2338 target;
            if (result instanceof class_3965 bhr && result.method_17783() == class_239.class_240.field_1332) {
                target = bhr.method_17777();
            } else {
                // Si no hay bloque visible, usar posición del jugador
                target = sp.method_24515();
            }
            AreaSelectionTool.setPos2(sp, target);
            return class_1271.method_22427(held);
        });

        // ── Rotura de bloques (incluye city mode + protected_decorations) ─────
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, entity) -> {
            if (world.method_8608()) return true;
            if (!(player instanceof class_3222 serverPlayer)) return true;
            if (serverPlayer.method_5687(2)) return true;
            // Stick de área: nunca rompe bloques
            // This comes before the property lookup, so holding the stick cancels every break,
            // even outside all properties.
            if (AreaSelectionTool.isTool(serverPlayer.method_6047())) return false;

            // Outside every property, breaking is always allowed, protected decorations included.
            Property p = getSmallestPropertyAt(pos);
            if (p == null) return true;

            // Decoraciones protegidas → no se pueden romper
            ProtectionConfig cfg = ProtectionConfig.get();
            // This runs before canBuild, so players with build rights still cannot break a
            // protected decoration; only players who return early at method_5687(2) can.
            if (cfg.isProtectedDecoration(state)) {
                serverPlayer.method_43496(class_2561.method_43470(cfg.messages.no_break));
                return false;
            }

            if (p.canBuild(serverPlayer.method_5667())) return true;

            // City-mode properties show the configured no_build text; the others get a fixed
            // message naming the property.
            String msg = p.cityMode
                    ? ProtectionConfig.get().messages.no_build
                    : "§c✗ No tienes permiso para construir en: §e" + p.name;
            serverPlayer.method_43496(class_2561.method_43470(msg));
            return false;
        });

        // ── Ataques a entidades ───────────────────────────────────────────────
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.method_8608()) return class_1269.field_5811;
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;
            if (serverPlayer.method_5687(2)) return class_1269.field_5811;

            // Proteger entidades decorativas dentro de propiedades
            if (isProtectedEntity(entity)) {
                // Attacking a decorative entity needs canBuild, while using one (next handler)
                // checks canInteract.
                Property p = getSmallestPropertyAt(entity.method_24515());
                if (p != null && !p.canBuild(serverPlayer.method_5667())) {
                    serverPlayer.method_43496(class_2561.method_43470(ProtectionConfig.get().messages.no_break));
                    return class_1269.field_5814;
                }
            }

            if (entity instanceof class_1657) {
                if (!ProtectionConfig.get().isPvpBlocked()) return class_1269.field_5811;

                // PvP is refused when either the victim or the attacker stands in any property,
                // city-mode areas included through the fallback in getSmallestPropertyAt. Owners
                // and builders get no exception here.
                Property victimProp = getSmallestPropertyAt(entity.method_24515());
                Property attackerProp = getSmallestPropertyAt(serverPlayer.method_24515());
                if (victimProp != null || attackerProp != null) {
                    serverPlayer.method_43496(class_2561.method_43470(ProtectionConfig.get().messages.no_pvp));
                    return class_1269.field_5814;
                }
            }
            return class_1269.field_5811;
        });

        // ── Interacción con entidades ─────────────────────────────────────────
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.method_8608()) return class_1269.field_5811;
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;
            if (serverPlayer.method_5687(2)) return class_1269.field_5811;

            // Entities that are not protected decorations are never blocked by this handler.
            if (isProtectedEntity(entity)) {
                Property p = getSmallestPropertyAt(entity.method_24515());
                if (p != null && !p.canInteract(serverPlayer.method_5667())) {
                    serverPlayer.method_43496(class_2561.method_43470(ProtectionConfig.get().messages.no_interaction));
                    return class_1269.field_5814;
                }
            }
            return class_1269.field_5811;
        });

        // ── Uso de items bloqueados ───────────────────────────────────────────
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (world.method_8608()) return class_1271.method_22430(player.method_5998(hand));
            if (!(player instanceof class_3222 serverPlayer)) return class_1271.method_22430(player.method_5998(hand));
            if (serverPlayer.method_5687(2)) return class_1271.method_22430(player.method_5998(hand));

            // Only items matched by isItemBlocked are checked; other items pass without a ray
            // cast.
            class_1799 stack = serverPlayer.method_5998(hand);
            ProtectionConfig cfg = ProtectionConfig.get();

            // Items bloqueados que se usan mirando bloques
            if (cfg.isItemBlocked(stack)) {
                // A 5.0-block ray. If it hits no block, the blocked item is allowed even inside a
                // property. The position checked is derived from the hit block and method_17780,
                // the same way placePos is in the block-use handler.
                class_239 hr = serverPlayer.method_5745(5.0, 0.0f, false);
                if (hr instanceof class_3965 bhr && hr.method_17783() == class_239.class_240.field_1332) {
                    class_2338 targetPos = bhr.method_17777().method_10093(bhr.method_17780());
                    Property p = getSmallestPropertyAt(targetPos);
                    if (p != null && !p.canBuild(serverPlayer.method_5667())) {
                        serverPlayer.method_43496(class_2561.method_43470(cfg.messages.no_item_use));
                        return class_1271.method_22431(stack);
                    }
                }
            }
            return class_1271.method_22430(player.method_5998(hand));
        });

        // ── Interacción con bloques ───────────────────────────────────────────
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.method_8608()) return class_1269.field_5811;
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;
            if (serverPlayer.method_5687(2)) return class_1269.field_5811;
            // Jugador con el stick de selección: dejar pasar fuera de las propiedades
            if (AreaSelectionTool.isTool(serverPlayer.method_6047())
                    && getSmallestPropertyAt(hitResult.method_17777()) == null) return class_1269.field_5811;

            // Checks run in a fixed order and the first refusal wins: protected decorations
            // (canInteract), configured interaction blocks (canBuild), the two specific items,
            // class-based interactables, then placement.
            ProtectionConfig cfg = ProtectionConfig.get();
            class_1799 stack = serverPlayer.method_5998(hand);
            class_2338 pos = hitResult.method_17777();
            class_2338 placePos = pos.method_10093(hitResult.method_17780());
            class_2680 blockState = world.method_8320(pos);
            class_2248 block = blockState.method_26204();

            // Decoraciones protegidas → requieren permiso de interacción
            if (cfg.isProtectedDecoration(blockState)) {
                Property p = getSmallestPropertyAt(pos);
                if (p != null && !p.canInteract(serverPlayer.method_5667())) {
                    serverPlayer.method_43496(class_2561.method_43470(cfg.messages.no_interaction));
                    return class_1269.field_5814;
                }
            }

            // Bloques de interacción bloqueados (bloqueos configurables por bloque individual)
            if (cfg.isInteractionBlocked(blockState)) {
                Property p = getSmallestPropertyAt(pos);
                if (p != null && !p.canBuild(serverPlayer.method_5667())) {
                    serverPlayer.method_43496(class_2561.method_43470(cfg.messages.no_interaction));
                    return class_1269.field_5814;
                }
            }

            // Items concretos que se usan sobre bloques
            if (stack.method_31574(class_1802.field_8884) || stack.method_31574(class_1802.field_8814)) {
                // The clicked block's property decides. placePos is consulted only when the
                // clicked block lies outside every property.
                Property p = getSmallestPropertyAt(pos);
                if (p == null) {
                    p = getSmallestPropertyAt(placePos);
                }
                if (p != null && !p.canBuild(serverPlayer.method_5667())) {
                    serverPlayer.method_43496(class_2561.method_43470(cfg.messages.no_item_use));
                    return class_1269.field_5814;
                }
            }

            // Contenedores e interactables forzados por clase de bloque
            if (isInteractable(block)) {
                Property p = getSmallestPropertyAt(pos);
                if (p != null && !p.canInteract(serverPlayer.method_5667())) {
                    serverPlayer.method_43496(class_2561.method_43470(cfg.messages.no_interaction));
                    return class_1269.field_5814;
                }
                // Allowed access returns here unless the player sneaks, which places a held block
                // beside this one instead of using it, so that goes on to the placement checks below.
                if (!serverPlayer.method_5715()) return class_1269.field_5811;
            }

            // ── Check unificado de colocación de bloques ──────────────────────
            if (stack.method_7909() instanceof class_1747) {
                // Paso 1: ¿el item puede colocarse en esta área?
                if (cfg.isBlockPlacementBlocked(stack)) {
                    // Both steps look up the same placePos. Step 1 differs from step 2 only in
                    // always using the configured no_build message, non-city properties included.
                    Property p = getSmallestPropertyAt(placePos);
                    if (p != null && !p.canBuild(serverPlayer.method_5667())) {
                        serverPlayer.method_43496(class_2561.method_43470(cfg.messages.no_build));
                        return class_1269.field_5814;
                    }
                }

                // Paso 2: ¿el jugador tiene permiso de construir en esta zona?
                Property p = getSmallestPropertyAt(placePos);
                if (p == null) return class_1269.field_5811; // zona libre → PASS silencioso
                if (p.canBuild(serverPlayer.method_5667())) return class_1269.field_5811;

                String msg = p.cityMode
                        ? cfg.messages.no_build
                        : "§c✗ No puedes construir en: §e" + p.name;
                serverPlayer.method_43496(class_2561.method_43470(msg));
                return class_1269.field_5814;
            }

            return class_1269.field_5811;
        });
    }

    // ── Helpers ────────────────────────────────────────────────────────────────

    /**
     * Estas clases de entidad siempre cuentan como decoraciones protegidas;
     * el resto solo si su id figura en protected_decorations.specific_blocks.
     */
    private static boolean isProtectedEntity(class_1297 entity) {
        // These two classes always count as protected. Any other entity counts only if its
        // registry id, as namespace:path text, is listed in specific_blocks.
        if (entity instanceof class_1533 || entity instanceof class_1534) return true;
        // Entidades concretas
        String entityId = class_7923.field_41177
                .method_10221(entity.method_5864()).toString();
        // A linear scan of the config list on every call, with exact string matching.
        for (String id : ProtectionConfig.get().protected_decorations.specific_blocks) {
            if (id.equals(entityId)) return true;
        }
        return false;
    }

    /**
     * Devuelve la primera propiedad que no es city mode en la posición,
     * o la última propiedad city mode que la contenga como fallback.
     */
    public static Property getSmallestPropertyAt(class_2338 pos) {
        // List order in PropertyManager.properties decides, not area size. The first non-city
        // match returns at once; among city-mode matches, the last one in the list is kept. Null
        // means no property with an area contains pos.
        Property cityFallback = null;
        for (Property p : PropertyManager.properties) {
            if (p.hasArea() && p.area.contains(pos)) {
                if (!p.cityMode) return p; // no city: devolver ya
                cityFallback = p;           // guardar como fallback
            }
        }
        return cityFallback;
    }

    /** Alias de getSmallestPropertyAt(). */
    public static Property getPropertyAt(class_2338 pos) {
        return getSmallestPropertyAt(pos);
    }

    /** Bloques interactuables detectados por clase (no configurables por texto). */
    private static boolean isInteractable(class_2248 block) {
        // These classes are fixed in code, not read from ProtectionConfig, so reloading the config
        // cannot add or remove them.
        return block instanceof class_2323
                || block instanceof class_2533
                || block instanceof class_2349
                || block instanceof class_2304
                || block instanceof class_3865
                || block instanceof class_3710
                || block instanceof class_3716
                || block instanceof class_2331
                || block instanceof class_2199
                || block instanceof class_2269
                || block instanceof class_2401
                || block instanceof class_2244
                || block instanceof class_2428;
    }
}
