// Stand-in game: loads the mod from fabric.mod.json as Fabric Loader does, then plays the game's server and client
// in one process, as single-player does, driven by typed lines (README lists them).
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.client.player.ClientPlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3929;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_5454;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

public class Game {
    /** Fabric loads the mod once per process, however many worlds are opened. */
    private static boolean modLoaded;

    private final MinecraftServer server;
    private final class_634 connection = new class_634();
    private final class_310 client = new class_310(connection);
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private class_3222 player;
    private class_1703 clientHandler;

    public static void main(String[] args) throws Exception {
        if (List.of(args).contains("--datagen")) {
            FabricDataGenerator generator = new FabricDataGenerator();
            for (Object entrypoint : entrypoints("fabric-datagen")) {
                ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
            }
            // Each pack's providers are counted but never run, where Fabric's data generator runs
            // them and writes their output.
            generator.packs.forEach(pack -> System.out.println("[datagen] pack with " + pack.providers.size() + " providers"));
            return;
        }
        Game game = new Game(Path.of(args.length > 0 ? args[0] : "target/world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (game.play(line == null ? "quit" : line));
    }

    /** Creates each entrypoint of that kind named in the fabric.mod.json files on the class path. */
    static List<Object> entrypoints(String kind) throws Exception {
        List<Object> created = new ArrayList<>();
        for (URL url : Collections.list(Game.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonArray names = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(kind);
                for (JsonElement name : names == null ? new JsonArray() : names) {
                    // Only plain class-name strings are read; Fabric Loader also accepts entries
                    // as objects with a value and an adapter, and Class::member references.
                    created.add(Class.forName(name.getAsString()).getConstructor().newInstance());
                }
            }
        }
        return created;
    }

    /** Loads the mod unless this process has, starts a server on the save folder and connects the client. */
    public Game(Path saveFolder) throws Exception {
        if (!modLoaded) {
            for (Object entrypoint : entrypoints("main")) ((ModInitializer) entrypoint).onInitialize();
            for (Object entrypoint : entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
            modLoaded = true;
        }
        server = new MinecraftServer(saveFolder);
        // Registry access and environment are passed as null, where the game hands in real values,
        // so a mod reading either gets null.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        server.worlds.values().forEach(world -> ServerWorldEvents.LOAD.invoker().onWorldLoad(server, world));
        player = spawnPlayer(UUID.randomUUID(), 4);
        server.method_3760().method_14571().add(player);
        followPlayer();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, ClientPlayNetworking::send, client);
        pump();
    }

    /** Plays one typed line; false once the game has quit. */
    public boolean play(String line) throws Exception {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "" -> { }
                case "setblock" -> player.method_51469().method_8501(pos(words),
                        ((class_2248) class_2246.class.getField(words[4]).get(null)).method_9564());
                case "break" -> breakBlock(pos(words));
                case "give" -> player.method_31548().method_7394(
                        new class_1799((class_1792) class_1802.class.getField(words[1]).get(null), Integer.parseInt(words[2])));
                case "inv" -> {
                    class_1661 inventory = player.method_31548();
                    for (int i = 0; i < inventory.field_7547.size(); i++) {
                        if (!inventory.field_7547.get(i).isEmpty()) System.out.println("[inv] " + i + ": " + inventory.field_7547.get(i));
                    }
                }
                case "op" -> player.permissionLevel = Integer.parseInt(words[1]);
                case "die" -> respawn();
                case "dim" -> {
                    class_3218 world = server.worlds.get(words[1]);
                    if (world == null) throw new IllegalArgumentException("no world " + words[1]);
                    player.method_61275(new class_5454(world, new class_243(player.method_23317(), player.method_23318(),
                            player.method_23321()), class_243.field_1353, 0, 0, Set.of(), class_5454.field_52245));
                }
                case "click" -> click(Integer.parseInt(words[1]));
                case "screen" -> ((class_465<?>) openScreenOrFail()).renderWithMouseOver(new class_332(),
                        words.length > 1 ? Integer.parseInt(words[1]) : -1);
                case "hud" -> HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), new class_9779());
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                case "quit" -> {
                    ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, client);
                    client.field_1687 = null;
                    client.field_1724 = null;
                    return false;
                }
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("unknown line: " + line);
                    dispatcher.execute(line.substring(1), new class_2168(player));
                }
            }
        } catch (Exception e) {
            System.out.println("[error] " + (e.getMessage() != null ? e.getMessage() : e));
        }
        pump();
        return true;
    }

    private static class_2338 pos(String[] words) {
        return new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private class_3222 spawnPlayer(UUID uuid, int permissionLevel) {
        class_3222 spawned = new class_3222(server, server.worlds.get("minecraft:overworld"), "Player", uuid);
        spawned.method_5814(0, 64, 0);
        spawned.permissionLevel = permissionLevel;
        spawned.connection = connection;
        return spawned;
    }

    /** The client breaks first; then the server, unless a listener cancels, sets air and drops the block. */
    private void breakBlock(class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.isAir()) return;
        ClientPlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(client.field_1687, client.field_1724, pos, state);
        // The block entity is null here and in the drop call below, where the game passes the one
        // at that position.
        if (PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, null)) {
            world.method_8501(pos, class_2246.field_10124.method_9564());
            class_2248.method_9511(state, world, pos, null, player, player.method_6047());
            PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
        }
        System.out.println("[block] " + pos + " is now " + world.method_8320(pos));
    }

    private void respawn() {
        class_3222 dead = player;
        // Only the UUID and permission level carry over, and the player always reappears at 0,64,0
        // in the overworld, where the game copies more state and uses the spawn point.
        player = spawnPlayer(dead.method_5667(), dead.permissionLevel);
        server.method_3760().method_14571().replaceAll(p -> p == dead ? player : p);
        client.screen = null;
        clientHandler = null;
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(dead, player, false);
        System.out.println("[respawn] Player at " + player.method_23317() + " " + player.method_23318() + " "
                + player.method_23321() + " in " + player.method_51469().method_27983().method_29177());
    }

    /** A click on the open screen: the client's handler first, then the server's, whose slots are then synced. */
    private void click(int slot) {
        openScreenOrFail();
        clientHandler.method_7593(slot, 0, class_1713.field_7790, client.field_1724);
        player.currentScreenHandler.method_7593(slot, 0, class_1713.field_7790, player);
        copySlots();
    }

    private class_437 openScreenOrFail() {
        if (client.screen == null) throw new IllegalStateException("no screen is open");
        return client.screen;
    }

    /**
     * Copies every slot from the server's handler at once, where the game sends only the changed
     * slots as packets.
     */
    private void copySlots() {
        for (int i = 0; i < clientHandler.slots.size(); i++) {
            clientHandler.slots.get(i).setStack(player.currentScreenHandler.slots.get(i).getStack().method_7972());
        }
    }

    /** Carries the packets and runs the queued tasks until both sides are idle, then updates the client. */
    private void pump() {
        boolean busy = true;
        while (busy) {
            busy = false;
            for (byte[] packet; (packet = connection.toServer.poll()) != null; busy = true) ServerPlayNetworking.receive(packet, player);
            for (byte[] packet; (packet = connection.toClient.poll()) != null; busy = true) ClientPlayNetworking.receive(packet, client);
            busy |= server.runTasks() | client.runTasks();
        }
        if (client.field_1724 != null) followPlayer();
        openScreen();
    }

    /** The client's world and player follow the server's player, as the game syncs them. */
    private void followPlayer() {
        if (client.field_1687 == null || !client.field_1687.method_27983().equals(player.method_51469().method_27983())) {
            client.field_1687 = new class_638(player.method_51469().method_27983());
            client.field_1724 = new class_746(client.field_1687, "Player", player.method_5667());
        }
        client.field_1724.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
    }

    /** A screen the server opened: the client makes its own handler by type and opens the screen registered for it. */
    @SuppressWarnings("unchecked")
    private void openScreen() {
        class_1703 handler = player.currentScreenHandler;
        if (handler == null || clientHandler != null && clientHandler.syncId == handler.syncId) return;
        clientHandler = handler.type.method_17434(handler.syncId, client.field_1724.method_31548());
        copySlots();
        // A handler type with no registered screen leaves provider null and the next line throws,
        // where the game only logs a warning and opens nothing.
        var provider = (class_3929.class_3930<class_1703, class_437>) class_3929.PROVIDERS.get(handler.type);
        client.screen = provider.create(clientHandler, client.field_1724.method_31548(), player.screenTitle);
        client.screen.init(client.method_22683().method_4486(), client.method_22683().method_4502());
        System.out.println("[screen] " + player.screenTitle + " opened");
    }
}
