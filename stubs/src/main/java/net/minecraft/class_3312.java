/*
 * Stand-in of Minecraft's UserCache (class_3312): the profile of every player who has joined,
 * kept in usercache.txt ("uuid name" a line) beside the world.
 */
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class class_3312 {
    private final Map<UUID, GameProfile> profiles = new HashMap<>();
    private final Path file;

    public class_3312(Path file) {
        this.file = file;
        try {
            if (Files.exists(file)) {
                for (String line : Files.readAllLines(file)) {
                    String[] parts = line.split(" ", 2);
                    profiles.put(UUID.fromString(parts[0]), new GameProfile(UUID.fromString(parts[0]), parts[1]));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void add(GameProfile profile) {
        // A changed name for a known id is kept in memory but never written, and one line is
        // appended, where the game rewrites its whole JSON cache.
        if (profiles.put(profile.getId(), profile) != null) return;
        try {
            Files.writeString(file, profile.getId() + " " + profile.getName() + "\n",
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Optional<GameProfile> method_14512(UUID uuid) { return Optional.ofNullable(profiles.get(uuid)); }
}
