/*
 * Plays scripted sessions through Play.lines and checks each admin panel action in the chat, in
 * bob's already open menu, in alquileres.json on disk and, for the toggles, after a restart. PANEL
 * opens bob's menu before the admin's panel, so a change must reach a client that never reopened
 * anything.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The admin panel, played through the launcher while bob's client has the menu open. */
class AdminPanelTest {

    /** bob's menu is open; the admin's panel shows the properties tab. */
    private static final String[] PANEL = {"join bob", "/parcelasmenu", "join admin op", "/alquileres admin"};

    /**
     * JUnit gives each test an empty directory, and the launcher runs in it, so no test sees
     * another's catalogue or saved data.
     */
    @TempDir Path dir;

    /**
     * Reads the file as the session left it; throws UncheckedIOException if it was never written.
     */
    private String catalogue() { return Play.read(dir.resolve("server/config/alquileres.json")); }

    @Test
    void onlyAnOpOpensThePanel() throws Exception {
        // bob is not an op, so the admin subcommand does not exist for him and no screen opens.
        String out = Play.lines(dir, "join bob", "/alquileres admin", "screen", "join admin op", "/alquileres admin", "screen");
        assertTrue(out.contains("[bob] Unknown or incomplete command: /alquileres admin\n[bob screen] no screen open\n"), out);
        assertTrue(out.contains("[admin screen] Panel Admin\n"), out);
    }

    @Test
    void editReachesServerFileAndClientsWhenThePriceIsANumber() throws Exception {
        // Field 1 is the name, 2 the price and 3 the duration. The first Guardar carries the
        // non-numeric price caro and must be refused, so only the second Guardar, with 300 and 9,
        // may log an edit.
        String out = Play.lines(dir, PANEL, "click Parcela Centro", "type 1 Centro Nuevo", "type 2 caro", "click Guardar",
                "type 2 300", "type 3 9", "click Guardar", "/parcelas", "as bob", "click Ver Disponibles", "screen");
        // With limit -1, split keeps trailing empty pieces, so the piece count minus one equals
        // the match count even when a match ends the output.
        assertEquals(1, out.split("\\[Admin] edit → parcel_1", -1).length - 1, out);
        assertTrue(out.contains("[admin] parcel_1 → Centro Nuevo Disponible"), out);
        assertTrue(catalogue().contains("\"name\": \"Centro Nuevo\",\n      \"price\": 300,\n      \"durationDays\": 9"), catalogue());
        assertTrue(out.contains("[bob screen] Centro Nuevo\n[bob screen] 300 monedas | 9 dias\n"), out);
    }

    @Test
    void addNeedsAnIdAndReachesFileAndClients() throws Exception {
        // The first Agregar leaves the id field empty and must add nothing; only the one with id
        // casa_2 is logged.
        String out = Play.lines(dir, PANEL, "type 2 Casa Dos", "type 3 400", "type 4 6", "type 5 house", "click Agregar",
                "type 1 casa_2", "type 2 Casa Dos", "type 3 400", "type 4 6", "type 5 house", "click Agregar",
                "as bob", "click Alquilar Vivienda", "screen");
        assertEquals(1, out.split("\\[Admin] add", -1).length - 1, out);
        assertTrue(catalogue().contains("\"id\": \"casa_2\""), catalogue());
        assertTrue(out.contains("[bob screen] Casa Dos\n[bob screen] 400 monedas | 6 dias\n"), out);
    }

    @Test
    void deleteRemovesFromServerFileAndClients() throws Exception {
        String out = Play.lines(dir, PANEL, "click X", "/parcelas", "as bob", "click Ver Disponibles", "screen");
        assertTrue(out.contains("[admin] [Admin] delete → parcel_1"), out);
        assertFalse(out.contains("parcel_1 →"), out);
        assertFalse(catalogue().contains("parcel_1"), catalogue());
        assertFalse(out.contains("[bob screen] Parcela Centro"), out);
        assertTrue(out.contains("[bob screen] Parcela Bosque"), out);
    }

    @Test
    void togglesFlipOnceOnServerWorldAndClientAndADisabledPropertyCannotBeRented() throws Exception {
        // bob opens the parcel list before the admin clicks 4 and 9, and the screen assertions
        // show that these clicks turn parcel_1 [OFF] and parcel_2 [C].
        String out = Play.lines(dir, "join bob", "give cobblemon:relic_coin 200", "/parcelasmenu", "click Alquilar Parcela",
                "join admin op", "/alquileres admin", "click 4", "click 9", "screen", "as bob", "click 120 monedas",
                "inventory", "stop");
        assertTrue(out.contains("[admin screen] button 3: Parcela Centro [parcel_1] [OFF]"), out);
        assertTrue(out.contains("[admin screen] button 7: Parcela Bosque [parcel_2] [C]"), out);
        // bob's screen still offers the rent button, yet the server refuses it and keeps all 200
        // coins.
        assertTrue(out.endsWith("[bob] Ya está alquilada.\n[bob inventory] cobblemon:relic_coin 200\n"), out);
        // A second session on the same directory shows that both flags were saved, not only held
        // in memory.
        String restarted = Play.lines(dir, "join bob", "/parcelas");
        assertTrue(restarted.contains("[bob] parcel_1 → Parcela Centro Desactivada"), restarted);
        assertTrue(restarted.contains("[bob] parcel_2 → Parcela Bosque Disponible [Sin área] [Ciudad]"), restarted);
    }

    @Test
    void revokeFreesThePropertyAndClearsItsTrust() throws Exception {
        // Once the owner is revoked, parcel_1 keeps its area, but eve's trust is gone with the
        // rent, so her break inside it is refused.
        String out = Play.lines(dir, Play.AREA, Play.RENT, "join eve", "as bob", "/parcelatrust add eve", "as admin",
                "/alquileres admin", "click Usuarios", "click Revocar", "/parcelas", "as eve", "break 1 64 1 stone");
        assertTrue(out.contains("[admin] [Admin] revoke → parcel_1\n[admin] === Propiedades ===\n"
                + "[admin] parcel_1 → Parcela Centro Disponible [Área]"), out);
        assertTrue(out.endsWith("[eve] ✗ No tienes permiso para construir en: Parcela Centro\n"), out);
    }

    @Test
    void theReloadButtonRereadsTheCatalogue() throws Exception {
        // The edit hook runs between the two clicks, so only the reload can bring the new name in.
        String out = Play.lines(dir, PANEL, "click Usuarios",
                Play.edit(dir.resolve("server/config/alquileres.json"), "Casa Principal", "Casa Grande"),
                "click Recargar", "/parcelas");
        assertTrue(out.contains("[admin] [Admin] reload → \n"), out);
        assertTrue(out.contains("[admin] house_1 → Casa Grande Disponible"), out);
    }
}
