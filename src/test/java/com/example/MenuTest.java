/*
 * Plays the menu opened with /parcelasmenu and checks its screens and the coin flow. The lists are
 * filtered by type and state and paged with an a-b / n footer. Renting takes the price once,
 * renewing adds a term for the owner only, buying costs ten times the price and gives a permanent
 * term, and an expired term is freed by a periodic check.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The player menu: listing, renting, renewing, buying, and expiry, played through the launcher. */
class MenuTest {

    @TempDir Path dir;

    @Test
    void theMenuListsByTypeAndStateAndGoesBack() throws Exception {
        // Each Volver returns to the main menu before the next list opens. The footer 1-2 / 2
        // follows the two parcels listed, and 1-4 / 4 follows all four defaults.
        String out = Play.lines(dir, "join ana", "/parcelasmenu", "screen", "click Alquilar Parcela", "screen",
                "click Volver", "click Alquilar Vivienda", "screen", "click Volver", "click Ver Disponibles", "screen",
                "click Volver", "click Ver Ocupadas", "screen", "click Volver", "click Mi Propiedad", "screen");
        assertTrue(out.startsWith("[world] ana joined\n[ana screen] Gestion de Propiedades\n"), out);
        assertTrue(out.contains("[ana screen] Parcelas Disponibles\n[ana screen] Parcela Centro\n"
                + "[ana screen] 120 monedas | 3 dias\n[ana screen] Disponible\n[ana screen] Parcela Bosque\n"
                + "[ana screen] 125 monedas | 3 dias\n[ana screen] Disponible\n[ana screen] 1-2 / 2\n"), out);
        assertTrue(out.contains("[ana screen] Viviendas Disponibles\n[ana screen] Casa Principal\n"), out);
        assertTrue(out.contains("[ana screen] 1-1 / 1\n"), out);
        assertTrue(out.contains("[ana screen] Propiedades Disponibles\n"), out);
        assertTrue(out.contains("[ana screen] 1-4 / 4\n"), out);
        assertTrue(out.contains("[ana screen] Propiedades Ocupadas\n[ana screen] No hay propiedades.\n"), out);
        assertTrue(out.endsWith("[ana screen] Mi Propiedad\n[ana screen] Sin propiedad activa\n"
                + "[ana screen] Alquila o compra una.\n[ana screen] button 1: ← Volver\n"), out);
    }

    @Test
    void rentingTakesThePriceOnceAndOnlyFromWhoCanPay() throws Exception {
        // bob holds 200 coins and pays 120, keeping 80. Eve's later click on the same button is
        // refused because the parcel is already rented. Parcela Bosque costs 125, more than her
        // 100, so she keeps all her coins.
        String out = Play.lines(dir, "join eve", "give cobblemon:relic_coin 100", "/parcelasmenu",
                "click Alquilar Parcela", Play.RENT, "inventory", "/parcelasmenu", "click Mi Propiedad", "screen",
                "as eve", "click 120 monedas", "/parcelasmenu", "click Alquilar Parcela", "click 125 monedas",
                "inventory", "/parcelas");
        assertTrue(out.contains("[bob] Alquilaste: Parcela Centro\n[bob inventory] cobblemon:relic_coin 80\n"), out);
        // Three days minus the seconds the session takes prints as 2d 23h 5xm; the regex accepts
        // any minute from 50 to 59, so the check does not depend on timing.
        assertTrue(out.matches("(?s).*\\[bob screen] Nombre: Parcela Centro\n.*\\[bob screen] Expira: 2d 23h 5\\dm\n.*"), out);
        assertTrue(out.contains("[eve] Ya está alquilada.\n[eve] No tienes suficientes coins.\n"
                + "[eve inventory] cobblemon:relic_coin 100\n"), out);
        assertTrue(out.contains("[eve] parcel_1 → Parcela Centro Ocupada"), out);
        assertTrue(out.contains("[eve] parcel_2 → Parcela Bosque Disponible"), out);
    }

    @Test
    void renewingExtendsTheOwnersTermAndRefusesOthers() throws Exception {
        // bob gets 120 more, renews once and goes from about 3 days to about 6, printed as 5d 23h
        // 5xm. Eve is not the owner, so she is refused and keeps 150.
        String out = Play.lines(dir, Play.RENT, "give cobblemon:relic_coin 120", "/parcelasmenu", "click Renovar",
                "click 120 monedas", "/parcelasmenu", "click Mi Propiedad", "screen", "join eve",
                "give cobblemon:relic_coin 150", "/parcelasmenu", "click Renovar", "click 120 monedas", "inventory");
        assertTrue(out.contains("[bob] Renovaste: Parcela Centro"), out);
        assertTrue(out.matches("(?s).*\\[bob screen] Expira: 5d 23h 5\\dm\n.*"), out);
        assertTrue(out.endsWith("[eve] No eres el dueño.\n[eve inventory] cobblemon:relic_coin 150\n"), out);
    }

    @Test
    void buyingCostsTenTimesThePriceAndIsPermanent() throws Exception {
        // Comprar offers 1200, ten times the 120 rent price. From 1250 coins, ana keeps 50, and
        // the expiry prints as Permanente rather than a day count.
        String out = Play.lines(dir, "join ana", "give cobblemon:relic_coin 1250", "/parcelasmenu", "click Comprar",
                "click 1200 monedas", "inventory", "/parcelasmenu", "click Mi Propiedad", "screen");
        assertTrue(out.contains("[ana] Compraste: Parcela Centro por 1200\n[ana inventory] cobblemon:relic_coin 50\n"), out);
        assertTrue(out.contains("[ana screen] Expira: Permanente\n"), out);
    }

    /**
     * After 199 ticks eve may still break at (2, 64, 2). After one more tick, parcel_1 is freed:
     * eve's trust is gone, and bob is no longer the owner, so both are refused at (3, 64, 3).
     */
    @Test
    void anExpiredTermIsFreedWithin200TicksAndItsTrustCleared() throws Exception {
        // A -4 day term renewed on 3 days left leaves a term that ran out a day ago.
        String out = Play.lines(dir, Play.AREA, Play.RENT, "join eve", "as bob", "/parcelatrust add eve",
                "as admin", "/alquileres admin", "click Parcela Centro", "type 3 -4", "click Guardar",
                "as bob", "give cobblemon:relic_coin 120", "/parcelasmenu", "click Renovar", "click 120 monedas",
                "as eve", "break 1 64 1 stone", "tick 199", "break 2 64 2 stone", "tick", "break 3 64 3 stone",
                "as bob", "break 3 64 3");
        assertTrue(out.contains("[bob] Renovaste: Parcela Centro\n[world] eve broke minecraft:stone at 1 64 1\n"
                + "[world] eve broke minecraft:stone at 2 64 2\n"), out);
        assertTrue(out.endsWith("[eve] ✗ No tienes permiso para construir en: Parcela Centro\n"
                + "[bob] ✗ No tienes permiso para construir en: Parcela Centro\n"), out);
        assertFalse(out.contains("eve broke minecraft:stone at 3 64 3"), out);
    }
}
