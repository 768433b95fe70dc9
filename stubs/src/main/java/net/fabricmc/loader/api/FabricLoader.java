/* Stand-in of Fabric Loader's FabricLoader: one per game process, set up by the launcher. */
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** The game directory of the side this class loader runs; the launcher sets it first. */
    public Path gameDir = Path.of(".");

    public static FabricLoader getInstance() { return INSTANCE; }

    /** config/ under the game directory, created when missing. */
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
