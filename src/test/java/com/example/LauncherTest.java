package com.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LauncherTest {

    @TempDir Path dir;

    @Test
    void aJoinedPlayerSeesTheDefaultPropertiesAvailable() throws Exception {
        String out = Play.lines(dir, "join ana", "/parcelas");
        for (String id : new String[] {"parcel_1", "parcel_2", "apt_1", "house_1"}) {
            assertTrue(out.contains("[ana] " + id + " → ") && out.matches("(?s).*" + id + " → [^\\n]* Disponible.*"), out);
        }
    }
}
