/*
 * Stand-in of Minecraft's PersistentStateManager (class_26): one state per name, loaded from
 * data/NAME.dat when the file exists. The file holds the NbtCompound in Java serialization.
 */
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Path dataDir;
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(Path dataDir) { this.dataDir = dataDir; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645 type, String name) {
        return (T) states.computeIfAbsent(name, n -> {
            Path file = dataDir.resolve(n + ".dat");
            if (!Files.exists(file)) return type.constructor().get();
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                // Passes null as the registry lookup and ignores the data-fix type; the game
                // passes the world's registries and upgrades old data.
                return type.deserializer().apply((class_2487) in.readObject(), null);
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        });
    }

    /** Writes each dirty state to its file. */
    public void method_125() {
        states.forEach((name, state) -> {
            if (!state.isDirty()) return;
            try {
                Files.createDirectories(dataDir);
                // Uses plain Java serialization, not the game's compressed NBT format.
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(dataDir.resolve(name + ".dat")))) {
                    out.writeObject(state.method_75(new class_2487(), null));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            state.setDirty(false);
        });
    }
}
