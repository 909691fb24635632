// Stand-in for the host's launcher (Minecraft with Fabric Loader): only the part the mod needs.
// Calls every main then every client entrypoint named by the fabric.mod.json files on the
// classpath, starts a stand-in server, then runs each line of standard input as a command of an
// operator console (permission level 4). "stop" or the end of input stops the server.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Launcher {
    public static MinecraftServer server;
    public static final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    private static boolean booted;

    public static void main(String[] args) throws Exception {
        boot();
        startServer();
        class_2168 console = new class_2168(server, null, 4, System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank()) runCommand(line.trim(), console);
        }
        stopServer();
        stopClient();
        System.exit(0);
    }

    /** Loads the mods once: component, main, then client entrypoints. */
    public static synchronized void boot() throws ReflectiveOperationException {
        if (booted) return;
        booted = true;
        EntityComponentFactoryRegistry components = new EntityComponentFactories();
        for (Object entrypoint : entrypoints("cardinal-components-entity")) {
            ((EntityComponentInitializer) entrypoint).registerEntityComponentFactories(components);
        }
        for (Object entrypoint : entrypoints("main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
    }

    public static List<Object> entrypoints(String kind) throws ReflectiveOperationException {
        List<Object> found = new ArrayList<>();
        for (JsonObject mod : FabricLoaderImpl.INSTANCE.getModJsons()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(kind)) continue;
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                found.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return found;
    }

    public static void startServer() {
        server = new MinecraftServer();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new net.minecraft.class_7157() {
        }, class_2170.class_5364.field_25419);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        System.out.println("Server started");
    }

    /** Runs one command on the server thread and waits for it; errors go to the source. */
    public static void runCommand(String line, class_2168 source) throws Exception {
        server.submit(() -> {
            try {
                dispatcher.execute(line, source);
            } catch (CommandSyntaxException e) {
                source.method_9213(net.minecraft.class_2561.method_43470(e.getMessage()));
            }
        }).get();
    }

    public static void stopServer() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        server.shutdown();
        System.out.println("Server stopped");
    }

    /**
     * The client joins the running server as name: its player in its world, and the server's player with
     * the same network id (joined on the server thread). Once the client plays, a name joined after is
     * another player: on the server, and seen in the client's world as a copy.
     */
    public static class_3222 join(String name) throws Exception {
        class_310 client = class_310.method_1551();
        class_3222 player = new class_3222(server.method_30002(), name);
        if (client.field_1724 != null) {
            net.minecraft.class_745 copy = new net.minecraft.class_745(client.field_1687, name);
            copy.method_5838(player.method_5628());
            client.submit(() -> client.field_1687.method_8649(copy)).get();
        } else {
            client.field_1687 = new net.minecraft.class_638();
            client.field_1687.closeConnection = () -> {
                server.method_3760().method_14571().remove(player);
                client.field_1687 = null;
                client.field_1724 = null;
            };
            client.field_1724 = new net.minecraft.class_746(client.field_1687, name);
            client.field_1724.method_5838(player.method_5628());
            client.field_1687.method_8649(client.field_1724);
        }
        server.submit(() -> server.method_3760().join(player)).get();
        return player;
    }

    /** Carries a packet of the client to the server's receiver for its channel, with the client's server player, on the server thread. */
    public static void toServer(class_2960 channel, class_2540 buf) {
        class_3222 player = server.method_3760().method_14602(class_310.method_1551().field_1724.method_5667());
        ServerPlayNetworking.PlayChannelHandler receiver = ServerPlayNetworking.RECEIVERS.get(channel);
        if (player != null && receiver != null) {
            server.execute(() -> receiver.receive(server, player, new class_3244(player), buf, new PacketSender() {
            }));
        }
    }

    /** Carries a packet of the server to the client's receiver for its channel, on the sending thread (as the game's network thread, not the client's), when target is the client's player. */
    public static void toClient(class_3222 target, class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        ClientPlayNetworking.PlayChannelHandler receiver = ClientPlayNetworking.RECEIVERS.get(channel);
        if (receiver != null && client.field_1724 != null && client.field_1724.method_5667().equals(target.method_5667())) {
            receiver.receive(client, new class_634(), buf, new PacketSender() {
            });
        }
    }

    /** The client stops: fires the client stopping event. */
    public static void stopClient() {
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(net.minecraft.class_310.method_1551());
    }
}
