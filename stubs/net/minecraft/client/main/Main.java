// Stand-in for Minecraft and Fabric Loader starting the mod, driven by lines typed in (see README).
package net.minecraft.client.main;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;
import java.util.function.Supplier;
import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Main {
    public static final class_310 CLIENT = class_310.method_1551();
    public static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    public static MinecraftServer server;
    public static class_3222 player;
    private static class_332 lastDrawn = new class_332();
    private static class_437 lastShown;

    /**
     * Game and mod run from typed lines until "stop" or end of input, unlike the game's own main,
     * which opens the client window.
     */
    public static void main(String[] args) throws Exception {
        start(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            run(line.trim());
        }
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
    }

    public static void start(Path game) throws Exception {
        FabricLoader.getInstance().gameDir = game;
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();
        server = new MinecraftServer(game.resolve("saves").resolve("world"));
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        // Registry access and environment are passed as null here, where Fabric always supplies
        // both.
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, null);
        player = new class_3222(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), world("overworld"));
        server.method_3760().method_14571().add(player);
        // The packet sender is null here, where Fabric passes a real sender to join listeners.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
        CLIENT.method_1507(new class_442());
        show(false);
        clientTick(false);
    }

    public static void run(String line) {
        String[] words = line.split(" +");
        String rest = line.substring(words[0].length()).trim();
        class_437 screen = CLIENT.field_1755;
        boolean clientLine = words[0].matches("key|click|type|erase|esc");
        if (screen == null && clientLine && !words[0].equals("key")) {
            System.out.println("No screen is open.");
            return;
        }
        switch (words[0]) {
            case "kill" -> ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(new class_1309(
                    entry(class_7923.field_41177, rest, class_1299::new), UUID.randomUUID(), player.method_37908()), new class_1282(player));
            case "give" -> player.method_31548().items.merge(entry(class_7923.field_41178, words[1], class_1792::new),
                    words.length > 2 ? Integer.parseInt(words[2]) : 1, Integer::sum);
            case "dimension" -> player.method_51502(world(rest));
            case "respawn" -> ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, player, true);
            case "tick" -> {
                for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) {
                    // Only the end-of-tick events fire; the game also fires the start-of-tick
                    // server and client events each tick.
                    ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
                    clientTick(false);
                }
            }
            // Counts one press on every registered key binding at once, where the game counts only
            // the bound key that was pressed.
            case "key" -> KeyBindingHelper.REGISTERED.forEach(key -> key.field_1661++);
            case "click" -> click(screen, rest);
            case "type" -> rest.chars().forEach(c -> screen.method_25400((char) c, 0));
            case "erase" -> screen.method_25404(259, 0, 0);
            case "esc" -> screen.method_25404(256, 0, 0);
            default -> {
                try {
                    DISPATCHER.execute(line.replaceFirst("^/", ""), new class_2168(player));
                } catch (CommandSyntaxException e) {
                    System.out.println("[error] " + e.getMessage());
                }
            }
        }
        if (clientLine) clientTick(true);
    }

    private static void click(class_437 screen, String target) {
        if (target.matches("\\d+ \\d+")) {
            screen.method_25402(Integer.parseInt(target.split(" ")[0]), Integer.parseInt(target.split(" ")[1]), 0);
            return;
        }
        for (class_339 widget : lastDrawn.widgets) {
            if (widget.method_25369().getString().replaceAll("§.", "").toLowerCase().contains(target.toLowerCase())) {
                screen.method_25402(widget.method_46426() + widget.method_25368() / 2, widget.method_46427() + widget.method_25364() / 2, 0);
                return;
            }
        }
        System.out.println("No widget labelled " + target);
    }

    private static void clientTick(boolean show) {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
        show(show);
    }

    private static void show(boolean always) {
        class_437 screen = CLIENT.field_1755;
        if (screen == lastShown && !always) return;
        lastShown = screen;
        lastDrawn = new class_332();
        System.out.println("== " + (screen == null ? "(no screen)" : screen.method_25440().getString()));
        if (screen != null) {
            screen.method_25394(lastDrawn, 0, 0, 0);
            lastDrawn.drawn.forEach(text -> System.out.println("   " + text));
        }
    }

    private static <T> T entry(class_2378<T> registry, String id, Supplier<T> create) {
        T entry = registry.method_10223(new class_2960(id));
        return entry != null ? entry : class_2378.method_10230(registry, new class_2960(id), create.get());
    }

    private static Object create(JsonElement entrypoint) throws Exception {
        return Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
    }

    private static class_1937 world(String id) { return new class_1937(new class_5321<>(new class_2960(id))); }
}
