/*
 * Checks the protection inside parcel_1's box, mostly with bob as owner and eve as a stranger.
 * Before each test, a small config sets flower pots as protected decorations, TNT as a blocked
 * block and the lava bucket as a blocked item. Each test then matches the exact messages that
 * breaking, placing, using, item and PvP actions print.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The protection of parcel_1's area (bob owns it), played through the launcher. */
class ProtectionTest {

    @TempDir Path dir;

    @BeforeEach
    void protectionConfig() {
        // Written into the fresh directory before the launcher starts, so the session begins with
        // these rules.
        Play.write(dir.resolve("server/config/protection_config.json"), "{"
                + "\"protected_decorations\": {\"specific_blocks\": [\"minecraft:flower_pot\"]},"
                + "\"blocked_blocks\": {\"specific_blocks\": [\"minecraft:tnt\"]},"
                + "\"blocked_items\": {\"specific_items\": [\"minecraft:lava_bucket\"]}}");
    }

    @Test
    void breaking() throws Exception {
        // Admin still holds the feather from Play.AREA, and no admin break line may appear. eve is
        // refused inside the box but breaks stone at (20, 64, 20) outside it. bob, the owner,
        // breaks stone, yet the flower pot is refused even to him.
        String out = Play.lines(dir, Play.AREA, "break 30 64 30 stone", Play.RENT, "join eve", "break 1 64 1 stone",
                "break 20 64 20 stone", "as bob", "break 1 64 1", "break 2 64 2 flower_pot");
        assertFalse(out.contains("admin broke"), out);
        assertTrue(out.contains("[eve] ✗ No tienes permiso para construir en: Parcela Centro\n"
                + "[world] eve broke minecraft:stone at 20 64 20\n[world] bob broke minecraft:stone at 1 64 1\n"
                + "[bob] ✗ No puedes romper esto en zona protegida.\n"), out);
    }

    @Test
    void placing() throws Exception {
        // bob uses the top of (1, 64, 1), so his stone lands at (1, 65, 1). eve is refused with
        // stone, gets the interaction-only message with TNT, and is still refused while sneaking
        // against the furnace at x 6, just outside the box.
        String out = Play.lines(dir, Play.AREA, Play.RENT, "give stone 2", "hold stone", "use 1 64 1 stone",
                "join eve", "give stone", "give tnt", "hold stone", "use 2 64 2 stone", "hold tnt", "use 2 64 2",
                "hold stone", "sneak on", "use 6 64 1 furnace west");
        assertTrue(out.endsWith("[world] bob placed minecraft:stone at 1 65 1\n[world] eve joined\n"
                + "[eve] ✗ No puedes construir en: Parcela Centro\n"
                + "[eve] ✗ Zona protegida. Solo interacción permitida.\n"
                + "[eve] ✗ No puedes construir en: Parcela Centro\n"), out);
    }

    @Test
    void usingBlocks() throws Exception {
        // tom is trusted and eve is not. eve is refused the door, the lever and the shulker box,
        // and both fire items count as refused item uses, while tom uses the same three blocks.
        String out = Play.lines(dir, Play.AREA, Play.RENT, "join tom", "join eve", "as bob", "/parcelatrust add tom",
                "as eve", "use 1 64 1 oak_door", "use 2 64 2 lever", "use 3 64 3 shulker_box",
                "give flint_and_steel", "hold flint_and_steel", "use 4 64 4 stone", "give fire_charge", "hold fire_charge",
                "use 4 64 4", "as tom", "use 1 64 1", "use 2 64 2", "use 3 64 3");
        String refused = "[eve] ✗ No puedes interactuar con esto en zona protegida.\n";
        String fire = "[eve] ✗ No puedes usar ese item en zona protegida.\n";
        assertTrue(out.contains(refused + refused + refused + fire + fire
                + "[world] tom used minecraft:oak_door at 1 64 1\n[world] tom used minecraft:lever at 2 64 2\n"
                + "[world] tom used minecraft:shulker_box at 3 64 3\n"), out);
    }

    @Test
    void usingABlockedItemOnAnAreaWithinFiveBlocks() throws Exception {
        // The same use on (2, 64, 2) passes from (30, 64, 30) but is refused from (2, 64, 7), two
        // blocks past the box edge. The check therefore depends on where eve stands, not only on
        // the block she targets.
        String out = Play.lines(dir, Play.AREA, "join eve", "give lava_bucket", "hold lava_bucket", "tp 30 64 30",
                "use 2 64 2 stone", "tp 2 64 7", "use 2 64 2");
        assertTrue(out.endsWith("[world] eve used minecraft:stone at 2 64 2\n"
                + "[eve] ✗ No puedes usar ese item en zona protegida.\n"), out);
    }

    @Test
    void entitiesAndPvp() throws Exception {
        // Attacking and interacting with the item frame are both refused. bob's first attack on
        // eve fails; once eve is moved to (21, 64, 21), both players are outside the box and the
        // attack goes through.
        String out = Play.lines(dir, Play.AREA, "join eve", "attack item_frame 1 65 1", "interact item_frame 1 65 1",
                "join bob", "tp 20 64 20", "attack eve", "as eve", "tp 21 64 21", "as bob", "attack eve");
        assertTrue(out.contains("[eve] ✗ No puedes romper esto en zona protegida.\n"
                + "[eve] ✗ No puedes interactuar con esto en zona protegida.\n[world] bob joined\n"
                + "[bob] ✗ No se permite PvP en zonas protegidas.\n[world] bob attacked eve\n"), out);
    }
}
