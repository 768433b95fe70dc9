/*
 * Stand-in of one game process, the dedicated server or one player's game client, in a class loader
 * of its own. The Launcher drives it through apply(op, args), in JDK types only.
 */
package host;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1533;
import net.minecraft.class_1534;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_342;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Side implements BiFunction<String, Object[], Object> {
    /** Where this process prints: chat, world actions, screens. */
    public static Consumer<String> out;
    /** The connection: {player name, payload id, bytes} to the other end. */
    public static Consumer<Object[]> wire;

    private MinecraftServer server;
    private CommandDispatcher<class_2168> dispatcher;
    private class_310 client;

    public Side(Path gameDir, Consumer<String> out, Consumer<Object[]> wire) {
        Side.out = out;
        Side.wire = wire;
        FabricLoader.getInstance().gameDir = gameDir;
    }

    public static void chat(String name, String text) { out.accept("[" + name + "] " + strip(text)); }

    private static String strip(String text) { return text.replaceAll("§.", ""); }

    @Override
    public Object apply(String op, Object[] args) {
        try {
            switch (op) {
                case "server" -> startServer();
                case "client" -> {
                    entrypoints("main");
                    entrypoints("client");
                    client = new class_310(new class_746((String) args[0]));
                }
                case "join" -> join((String) args[0], (Boolean) args[1]);
                case "line" -> { return client != null ? clientLine((String) args[0], (String) args[1]) : serverLine((String) args[0], (String) args[1]); }
                case "deliver" -> {
                    if (client != null) ClientPlayNetworking.receive(client, (String) args[1], (byte[]) args[2]);
                    else ServerPlayNetworking.receive(server.method_3760().getPlayer((String) args[0]), (String) args[1], (byte[]) args[2]);
                }
                // Only the world's data is saved; unlike a real shutdown, SERVER_STOPPING and
                // SERVER_STOPPED never fire.
                case "stop" -> server.method_30002().method_17983().method_125();
                default -> throw new IllegalArgumentException(op);
            }
            return null;
        } catch (Exception e) {
            throw e instanceof RuntimeException r ? r : new RuntimeException(e);
        }
    }

    /** Runs the entrypoints of that key that each fabric.mod.json on the classpath names. */
    private void entrypoints(String key) throws Exception {
        ClassLoader loader = Side.class.getClassLoader();
        Enumeration<URL> mods = loader.getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(key)) continue;
                // Entries must be plain class names; Fabric also accepts {adapter, value} objects
                // and Class::member references, which fail here.
                for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                    Object entrypoint = Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance();
                    if (key.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
    }

    private void startServer() throws Exception {
        entrypoints("main");
        server = new MinecraftServer(FabricLoader.getInstance().gameDir.resolve("world"));
        dispatcher = new CommandDispatcher<>();
        // The registry access is null here, where Fabric always passes one.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.DEDICATED);
        // Only SERVER_STARTED fires; a real server fires SERVER_STARTING before it.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    /**
     * No connection event fires on join, unlike Fabric's ServerPlayConnectionEvents INIT and JOIN
     * on a real server.
     */
    private void join(String name, boolean op) {
        class_3222 player = new class_3222(server, name, op ? 4 : 0);
        server.method_3760().method_14571().add(player);
        server.method_3793().add(new GameProfile(player.method_5667(), name));
        out.accept("[world] " + name + " joined");
    }

    private boolean serverLine(String name, String line) throws Exception {
        class_3222 player = server.method_3760().getPlayer(name);
        class_3218 world = server.method_30002();
        String[] w = line.split("\\s+");
        if (line.startsWith("/")) {
            try {
                dispatcher.execute(line.substring(1), new class_2168(player));
            } catch (CommandSyntaxException e) {
                chat(name, e.getMessage());
            }
            return true;
        }
        switch (w[0]) {
            case "give" -> player.method_31548().method_7394(
                    new class_1799(class_7923.field_41178.get(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1));
            case "hold" -> {
                List<class_1799> main = player.method_31548().field_7547;
                class_1792 item = class_7923.field_41178.get(w[1]);
                for (int i = 0; i < main.size(); i++) {
                    if (!main.get(i).method_7960() && main.get(i).method_31574(item)) {
                        // Any slot of the main inventory may become the selected one here, not
                        // just the nine hotbar slots Minecraft allows.
                        player.method_31548().selectedSlot = i;
                        return true;
                    }
                }
                chat(name, "No " + w[1] + " in the inventory");
            }
            case "tp" -> player.pos = pos(w, 1);
            case "sneak" -> player.sneaking = w[1].equals("on");
            case "inventory" -> {
                for (class_1799 stack : player.method_31548().field_7547) {
                    if (!stack.method_7960()) out.accept("[" + name + " inventory] " + stack.method_7909().id + " " + stack.method_7947());
                }
            }
            case "break" -> {
                class_2338 pos = pos(w, 1);
                if (w.length > 4) world.setBlockState(pos, class_7923.field_41175.get(w[4]).state);
                class_2680 state = world.method_8320(pos);
                // Breaking is instant here, and PlayerBlockBreakEvents AFTER and CANCELED never
                // fire, unlike on a real Fabric server.
                if (AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.MAIN_HAND, pos, class_2350.UP) != class_1269.field_5811
                        || !PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, null)) return true;
                world.setBlockState(pos, class_7923.field_41175.get("minecraft:air").state);
                out.accept("[world] " + name + " broke " + state.block().id + " at " + pos);
            }
            case "use" -> {
                if (w.length == 1) {
                    player.lookingAt = null;
                    if (UseItemCallback.EVENT.invoker().interact(player, world, class_1268.MAIN_HAND).getResult() == class_1269.field_5811) {
                        out.accept("[world] " + name + " used " + player.method_6047().method_7909().id);
                    }
                    return true;
                }
                class_2338 pos = pos(w, 1);
                class_2350 side = class_2350.UP;
                for (int i = 4; i < w.length; i++) {
                    try {
                        side = class_2350.valueOf(w[i].toUpperCase());
                    } catch (IllegalArgumentException notASide) {
                        world.setBlockState(pos, class_7923.field_41175.get(w[i]).state);
                    }
                }
                player.lookingAt = new class_3965(pos, side);
                if (UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.MAIN_HAND, player.lookingAt) != class_1269.field_5811) return true;
                class_1799 held = player.method_6047();
                class_2248 block = world.method_8320(pos).block();
                // The block classes the protection code tests have a use of their own, which a sneaking
                // player skips to place the held block or use the held item.
                if (block.getClass() != class_2248.class && !player.sneaking) {
                    out.accept("[world] " + name + " used " + block.id + " at " + pos);
                } else if (held.method_7909() instanceof class_1747 blockItem) {
                    class_2338 place = pos.method_10093(side);
                    world.setBlockState(place, blockItem.block.state);
                    held.method_7934(1);
                    out.accept("[world] " + name + " placed " + blockItem.id + " at " + place);
                } else if (UseItemCallback.EVENT.invoker().interact(player, world, class_1268.MAIN_HAND).getResult() == class_1269.field_5811) {
                    out.accept("[world] " + name + " used " + world.method_8320(pos).block().id + " at " + pos);
                }
            }
            case "attack", "interact" -> {
                class_1297 target = w.length == 2 ? server.method_3760().getPlayer(w[1]) : entity(w[1], pos(w, 2));
                if (target == null) {
                    chat(name, "No player named " + w[1]);
                    return true;
                }
                class_1269 result = w[0].equals("attack")
                        ? AttackEntityCallback.EVENT.invoker().interact(player, world, class_1268.MAIN_HAND, target, null)
                        : UseEntityCallback.EVENT.invoker().interact(player, world, class_1268.MAIN_HAND, target, null);
                if (result == class_1269.field_5811) {
                    String what = w.length == 2 ? w[1] : target.method_5864().id + " at " + target.method_24515();
                    out.accept("[world] " + name + (w[0].equals("attack") ? " attacked " : " used ") + what);
                }
            }
            case "tick" -> {
                int ticks = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                // Only END_SERVER_TICK fires; START_SERVER_TICK and the world tick events never
                // do, unlike a real tick.
                for (int i = 0; i < ticks; i++) ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            }
            default -> { return false; }
        }
        return true;
    }

    private class_1297 entity(String id, class_2338 pos) {
        class_1299 type = class_7923.field_41177.get(id);
        return switch (type.id) {
            case "minecraft:item_frame" -> new class_1533(type, UUID.randomUUID(), pos, server);
            case "minecraft:painting" -> new class_1534(type, UUID.randomUUID(), pos, server);
            default -> new class_1297(type, UUID.randomUUID(), pos, server);
        };
    }

    private static class_2338 pos(String[] w, int from) {
        return new class_2338(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private boolean clientLine(String name, String line) {
        class_437 screen = client.currentScreen;
        String[] w = line.split("\\s+", 3);
        if (screen == null) {
            out.accept("[" + name + " screen] no screen open");
            return true;
        }
        switch (w[0]) {
            case "screen" -> {
                class_332 context = new class_332();
                screen.method_25394(context, 0, 0, 0f);
                for (String text : context.lines) out.accept("[" + name + " screen] " + strip(text));
            }
            case "click" -> {
                String what = line.substring(5).trim();
                List<class_4185> buttons = widgets(screen, class_4185.class);
                for (int i = 0; i < buttons.size(); i++) {
                    if (what.matches("\\d+") ? what.equals(String.valueOf(i + 1)) : strip(buttons.get(i).getLabel()).contains(what)) {
                        buttons.get(i).press();
                        return true;
                    }
                }
                out.accept("[" + name + " screen] no button " + what);
            }
            case "type" -> {
                List<class_342> fields = widgets(screen, class_342.class);
                int index = Integer.parseInt(w[1]) - 1;
                if (index < 0 || index >= fields.size()) out.accept("[" + name + " screen] no field " + w[1]);
                else fields.get(index).method_1852(w.length > 2 ? w[2] : "");
            }
            default -> { return false; }
        }
        return true;
    }

    private static <T> List<T> widgets(class_437 screen, Class<T> type) {
        return screen.children().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
