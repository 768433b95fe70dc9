package com.example;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import host.Launcher;

/** Drives the launcher of stubs/ with lines and returns what it prints. */
final class Play {
    /** An op gives parcel_1 the area (0, 64, 0) to (5, 66, 5) with the selector. */
    static final String[] AREA = {"join admin op", "/alquileres tool", "hold feather", "break 0 64 0", "use 5 66 5",
            "/alquileres setarea parcel_1"};
    /** bob rents parcel_1 from the menu and keeps 80 coins. */
    static final String[] RENT = {"join bob", "give cobblemon:relic_coin 200", "/parcelasmenu", "click Alquilar Parcela",
            "click 120 monedas"};

    private Play() {}

    /** Plays the lines (String or String[]); a Runnable among them runs when the launcher reaches it. */
    static String lines(Path dir, Object... parts) throws Exception {
        List<Object> all = new ArrayList<>();
        for (Object part : parts) {
            if (part instanceof Object[] many) all.addAll(Arrays.asList(many));
            else all.add(part);
        }
        Iterator<Object> next = all.iterator();
        BufferedReader lines = new BufferedReader(Reader.nullReader()) {
            @Override
            public String readLine() {
                while (next.hasNext()) {
                    Object item = next.next();
                    if (item instanceof Runnable hook) hook.run();
                    else return (String) item;
                }
                return null;
            }
        };
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Launcher.run(dir, lines, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        return bytes.toString(StandardCharsets.UTF_8);
    }

    static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void write(Path file, String text) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A hook that replaces the first match of regex in the file. */
    static Runnable edit(Path file, String regex, String replacement) {
        return () -> write(file, read(file).replaceFirst(regex, replacement));
    }
}
