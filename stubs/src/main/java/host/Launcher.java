/*
 * Stand-in of the host's part (see shared/HOST.md): a dedicated server and each joined player's
 * game client, each in a class loader of its own over the classpath, as separate game processes.
 * Reads one action a line and prints what the players see. Usage: Launcher GAME_DIR < lines
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;

public final class Launcher {
    private static final Set<String> CLIENT_LINES = Set.of("screen", "click", "type");

    private final Path dir;
    private final PrintStream out;
    /** The classpath every game process loads anew. */
    private final URL[] classpath;
    private final List<URLClassLoader> loaders = new ArrayList<>();
    private final Map<String, BiFunction<String, Object[], Object>> clients = new HashMap<>();
    /** Payloads in flight: {to server, player name, payload id, bytes}. */
    private final Queue<Object[]> wire = new ArrayDeque<>();
    private BiFunction<String, Object[], Object> server;

    private Launcher(Path dir, PrintStream out) throws Exception {
        this.dir = dir;
        this.out = out;
        String[] paths = System.getProperty("java.class.path").split(File.pathSeparator);
        classpath = new URL[paths.length];
        for (int i = 0; i < paths.length; i++) classpath[i] = Path.of(paths[i]).toUri().toURL();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: host.Launcher GAME_DIR < lines");
            System.exit(2);
        }
        run(Path.of(args[0]), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    /** Plays the lines on the game directory until stop or their end, then saves the world. */
    public static void run(Path dir, BufferedReader lines, PrintStream out) throws Exception {
        Launcher launcher = new Launcher(dir, out);
        try {
            launcher.server = launcher.side(dir.resolve("server"), true);
            launcher.server.apply("server", new Object[0]);
            launcher.deliver();
            String player = null;
            for (String line; (line = lines.readLine()) != null && !line.trim().equals("stop"); ) {
                line = line.trim();
                if (!line.isEmpty()) player = launcher.play(player, line);
            }
            launcher.server.apply("stop", new Object[0]);
        } finally {
            for (URLClassLoader loader : launcher.loaders) loader.close();
        }
    }

    /** Plays one line as the player; returns the player later lines act as. */
    private String play(String player, String line) throws Exception {
        String[] w = line.split("\\s+");
        try {
            if (w[0].equals("join") && w.length > 1 && clients.containsKey(w[1])) {
                out.println(w[1] + " has joined already");
            } else if (w[0].equals("join") && w.length > 1) {
                server.apply("join", new Object[] {w[1], w.length > 2 && w[2].equals("op")});
                BiFunction<String, Object[], Object> client = side(dir.resolve(w[1]), false);
                clients.put(w[1], client);
                client.apply("client", new Object[] {w[1]});
                player = w[1];
            } else if (w[0].equals("as") && w.length > 1) {
                if (clients.containsKey(w[1])) player = w[1];
                else out.println("no player " + w[1] + " has joined");
            } else if (player == null) {
                out.println("no player yet: join NAME first");
            } else {
                BiFunction<String, Object[], Object> target = CLIENT_LINES.contains(w[0]) ? clients.get(player) : server;
                if (!(Boolean) target.apply("line", new Object[] {player, line})) out.println("unknown line: " + line);
            }
        } catch (RuntimeException e) {
            out.println("error: " + line + ": " + e);
        }
        deliver();
        return player;
    }

    /** Delivers the payloads in flight, in order, each after the action that sent it. */
    private void deliver() {
        for (Object[] payload; (payload = wire.poll()) != null; ) {
            BiFunction<String, Object[], Object> to = (Boolean) payload[0] ? server : clients.get((String) payload[1]);
            try {
                to.apply("deliver", new Object[] {payload[1], payload[2], payload[3]});
            } catch (RuntimeException e) {
                out.println("error: delivering " + payload[2] + ": " + e);
            }
        }
    }

    /** A game process of its own: a class loader over the classpath with only the JDK shared. */
    private BiFunction<String, Object[], Object> side(Path gameDir, boolean isServer) throws Exception {
        URLClassLoader loader = new URLClassLoader(classpath, ClassLoader.getPlatformClassLoader());
        loaders.add(loader);
        Consumer<String> print = out::println;
        Consumer<Object[]> send = m -> wire.add(new Object[] {!isServer, m[0], m[1], m[2]});
        @SuppressWarnings("unchecked")
        BiFunction<String, Object[], Object> side = (BiFunction<String, Object[], Object>) loader.loadClass("host.Side")
                .getConstructor(Path.class, Consumer.class, Consumer.class).newInstance(gameDir, print, send);
        return side;
    }
}
