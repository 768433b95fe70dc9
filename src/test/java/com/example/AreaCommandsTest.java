/*
 * Plays sessions that check the area subcommands of /alquileres (the feather selector, setarea,
 * cleararea, areainfo, citymode) and /parcelatrust add, list and remove. Play.AREA gives parcel_1
 * the box from (0, 64, 0) to (5, 66, 5), and Play.RENT makes bob its owner. Each break and use
 * coordinate is chosen to fall inside or outside that box.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /parcelatrust and the area commands of /alquileres, played through the launcher. */
class AreaCommandsTest {

    @TempDir Path dir;

    @Test
    void trustLetsAPlayerBuildUntilRemoved() throws Exception {
        // eve owns nothing, and nobody never joined, so those calls fail. Eve's break at (1, 64,
        // 1) inside the box must pass while she is trusted, and her break at (2, 64, 2) after the
        // remove must be refused.
        String out = Play.lines(dir, Play.AREA, Play.RENT, "join eve", "/parcelatrust list", "as bob",
                "/parcelatrust add eve", "/parcelatrust list", "/parcelatrust add nobody", "as eve", "break 1 64 1 stone",
                "as bob", "/parcelatrust remove eve", "as eve", "break 2 64 2 stone");
        assertTrue(out.contains("[eve] No tienes ninguna propiedad."), out);
        assertTrue(out.contains("[bob] Acceso en Parcela Centro:\n[bob] - eve"), out);
        assertTrue(out.contains("[bob] No player was found"), out);
        assertTrue(out.contains("[world] eve broke minecraft:stone at 1 64 1"), out);
        assertTrue(out.endsWith("[bob] ✖ eve ya no tiene acceso a Parcela Centro\n"
                + "[eve] ✗ No tienes permiso para construir en: Parcela Centro\n"), out);
    }

    @Test
    void theSelectorSetsCornersAndSetareaAssignsThemToAKnownProperty() throws Exception {
        // setarea without a selection is refused. With the feather held, breaking (0, 64, 0) marks
        // a corner instead of breaking it, and using (5, 66, 5) marks the other. Both corners
        // count, so the volume is 6 x 3 x 6 = 108. The unknown id nope assigns nothing, so
        // parcel_1 has no area until the later setarea.
        String out = Play.lines(dir, "join admin op", "/alquileres setarea parcel_1", "/alquileres tool", "hold feather",
                "break 0 64 0 stone", "use 5 66 5", "/alquileres setarea nope", "/alquileres areainfo parcel_1",
                "/alquileres setarea parcel_1", "/parcelas");
        assertTrue(out.contains("[admin] Sin selección. Usa /alquileres tool primero."), out);
        assertFalse(out.contains("broke"), out);
        assertTrue(out.contains("[admin] [Área] Selección lista. Volumen: 108 bloques. Usa /alquileres setarea"), out);
        assertTrue(out.contains("[admin] Propiedad 'nope' no encontrada.\n[admin] Parcela Centro no tiene área."), out);
        assertTrue(out.contains("[admin] [Área] Asignada a Parcela Centro: (0, 64, 0) → (5, 66, 5)"), out);
        assertTrue(out.contains("[admin] parcel_1 → Parcela Centro Disponible [Área]\n"
                + "[admin] parcel_2 → Parcela Bosque Disponible [Sin área]"), out);
    }

    @Test
    void clearareaRemovesTheArea() throws Exception {
        // After cleararea, eve's break at (1, 64, 1), inside the old box, goes through.
        String out = Play.lines(dir, Play.AREA, "/alquileres cleararea parcel_1", "/alquileres areainfo parcel_1",
                "join eve", "break 1 64 1 stone");
        assertTrue(out.contains("[admin] Área eliminada de Parcela Centro\n[admin] Parcela Centro no tiene área."), out);
        assertTrue(out.contains("[world] eve broke minecraft:stone at 1 64 1"), out);
    }

    @Test
    void citymodeTogglesAndLetsStrangersInteractButNotBuild() throws Exception {
        // With city mode on, eve, a stranger, may open the door but gets the interaction-only
        // refusal when she places stone. The second citymode call turns the mode off, and the same
        // door use is refused.
        String out = Play.lines(dir, Play.AREA, Play.RENT, "as admin", "/alquileres citymode parcel_1", "join eve",
                "use 1 64 1 oak_door", "give stone 4", "hold stone", "use 2 64 2 stone", "as admin",
                "/alquileres citymode parcel_1", "as eve", "use 1 64 1");
        assertTrue(out.contains("[admin] Modo Ciudad Parcela Centro: ACTIVADO"), out);
        assertTrue(out.contains("[world] eve used minecraft:oak_door at 1 64 1"), out);
        assertTrue(out.contains("[eve] ✗ Zona protegida. Solo interacción permitida."), out);
        assertTrue(out.endsWith("[admin] Modo Ciudad Parcela Centro: DESACTIVADO\n"
                + "[eve] ✗ No puedes interactuar con esto en zona protegida.\n"), out);
    }

    @Test
    void areainfoShowsMinMaxAndVolumeForCornersInReverseOrder() throws Exception {
        // The corners are picked high first. areainfo still prints the low corner as Min because
        // PropertyArea's constructor takes the min and max of each axis.
        String out = Play.lines(dir, "join admin op", "/alquileres areainfo parcel_2", "/alquileres tool",
                "hold feather", "break 5 66 5", "use 0 64 0", "/alquileres setarea parcel_2", "/alquileres areainfo parcel_2");
        assertTrue(out.contains("[admin] Parcela Bosque no tiene área."), out);
        assertTrue(out.contains("[admin] Min: 0, 64, 0\n[admin] Max: 5, 66, 5\n[admin] Volumen: 108 bloques"), out);
    }
}
