/*
 * Checks what survives a start, a stop and the two reloads. The first start must write
 * alquileres.json with the four defaults and also protection_config.json. A session ended with
 * stop must leave rent, area, trust, city mode and the enabled flag for the next session on the
 * same directory. /parcelas reloadconfig rereads the protection rules and works only for ops;
 * /alquileres reload rereads the catalogue and keeps the rentals.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Start, restart and the two reloads, played through the launcher. */
class LauncherTest {

    @TempDir Path dir;

    @Test
    void startWritesTheDefaultConfigsAndListsTheDefaultsAvailable() throws Exception {
        String out = Play.lines(dir, "join ana", "/parcelas");
        for (String id : new String[] {"parcel_1", "parcel_2", "apt_1", "house_1"}) {
            // (?s) lets .* cross newlines, while [^\n]* keeps the match within that id's own line,
            // so each default must be listed as available with no area.
            assertTrue(out.matches("(?s).*\\[ana] " + id + " → [^\\n]* Disponible \\[Sin área]\\n.*"), out);
            assertTrue(Play.read(dir.resolve("server/config/alquileres.json")).contains("\"id\": \"" + id + "\""));
        }
        String protection = Play.read(dir.resolve("server/config/protection_config.json"));
        assertTrue(protection.contains("\"blocked_in_protected_zones\": true"), protection);
        assertTrue(protection.contains("\"all_shulker_boxes\": true"), protection);
    }

    @Test
    void aRestartKeepsRentAreaTrustCityModeAndTheEnabledFlag() throws Exception {
        // The first session ends with stop. Clicking 8 in the panel turns out to disable parcel_2,
        // as the second session's listing shows.
        Play.lines(dir, Play.AREA, Play.RENT, "/parcelatrust add admin", "as admin", "/alquileres citymode parcel_1",
                "/alquileres admin", "click 8", "stop");
        String out = Play.lines(dir, "join bob", "/parcelas", "/parcelatrust list", "join admin op",
                "/alquileres areainfo parcel_1");
        assertTrue(out.contains("[bob] parcel_1 → Parcela Centro Ocupada [Área] [Ciudad]"), out);
        assertTrue(out.contains("[bob] parcel_2 → Parcela Bosque Desactivada [Sin área]"), out);
        assertTrue(out.contains("[bob] - admin"), out);
        assertTrue(out.contains("[admin] Min: 0, 64, 0\n[admin] Max: 5, 66, 5"), out);
    }

    @Test
    void reloadconfigAppliesAnEditedProtectionConfigForOpsOnly() throws Exception {
        Path config = dir.resolve("server/config/protection_config.json");
        // Before the edit, eve's lava bucket use at (1, 64, 1) passes. After the edit, her own
        // reloadconfig is unknown to her, so the use at (1, 64, 2) still passes. Only after the
        // admin reloads is the use at (1, 64, 3) refused.
        String out = Play.lines(dir, Play.AREA, "join eve", "tp 1 64 3", "give lava_bucket", "hold lava_bucket",
                "use 1 64 1 stone", Play.edit(config, "\"specific_items\": \\[]", "\"specific_items\": [\"minecraft:lava_bucket\"]"),
                "/parcelas reloadconfig", "use 1 64 2 stone", "as admin", "/parcelas reloadconfig", "as eve", "use 1 64 3 stone");
        assertTrue(out.contains("[eve] Unknown or incomplete command: /parcelas reloadconfig"), out);
        assertTrue(out.contains("[world] eve used minecraft:stone at 1 64 1\n[eve] Unknown"), out);
        assertTrue(out.contains("[world] eve used minecraft:stone at 1 64 2\n[admin] ✓ protection_config.json recargado"), out);
        assertTrue(out.endsWith("[eve] ✗ No puedes usar ese item en zona protegida.\n"), out);
    }

    @Test
    void reloadRereadsTheCatalogueAndKeepsTheRentalsMadeSinceTheStart() throws Exception {
        Path catalogue = dir.resolve("server/config/alquileres.json");
        // The hook inserts lot_9 mid-session as the first entry, so the count becomes 5 only
        // through the reload. parcel_1 must stay occupied, and bob must still own it with an empty
        // trust list.
        String out = Play.lines(dir, Play.AREA, Play.RENT, "as admin",
                Play.edit(catalogue, "\"properties\": \\[", "\"properties\": [{\"id\": \"lot_9\", \"name\": \"Lote 9\", \"price\": 90, \"durationDays\": 2},"),
                "/alquileres reload", "/parcelas", "as bob", "/parcelatrust list");
        assertTrue(out.contains("[admin] Config recargada. 5 propiedades."), out);
        assertTrue(out.contains("[admin] lot_9 → Lote 9 Disponible [Sin área]"), out);
        assertTrue(out.contains("[admin] parcel_1 → Parcela Centro Ocupada [Área]"), out);
        assertTrue(out.contains("[bob] No hay jugadores con acceso a Parcela Centro"), out);
        assertFalse(out.contains("No tienes ninguna propiedad"), out);
    }
}
