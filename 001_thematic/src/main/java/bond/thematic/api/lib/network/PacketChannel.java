package bond.thematic.api.lib.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * The mod's message channel: records sent by the client to the server (serverbound) or by the
 * server to a player's client (clientbound), each handed to the handler registered for its class.
 * The host runs client and server in one game process, so a record reaches its handler directly,
 * with the sending client's player (or the receiving client) as context.
 */
public class PacketChannel {
    private final class_2960 id;
    private final Map<Class<?>, ServerHandler<?>> serverHandlers = new ConcurrentHashMap<>();
    private final Map<Class<?>, ClientHandler<?>> clientHandlers = new ConcurrentHashMap<>();

    public PacketChannel(class_2960 id) {
        this.id = id;
    }

    public <R extends Record> void registerServerbound(Class<R> type, ServerHandler<R> handler) {
        serverHandlers.put(type, handler);
    }

    public <R extends Record> void registerClientbound(Class<R> type, ClientHandler<R> handler) {
        clientHandlers.put(type, handler);
    }

    /** Sends from this client, as its local player. */
    public ClientHandle clientHandle() {
        return new ClientHandle();
    }

    /** Sends to this player's client. */
    public ServerHandle serverHandle(class_1657 player) {
        return new ServerHandle(player);
    }

    @SuppressWarnings("unchecked")
    private static <R> R handler(Map<Class<?>, R> handlers, Record message, class_2960 channel) {
        R handler = handlers.get(message.getClass());
        if (handler == null) throw new IllegalArgumentException("No handler for " + message.getClass().getName() + " on " + channel);
        return handler;
    }

    public final class ClientHandle {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void send(Record message) {
            ServerHandler handler = handler(serverHandlers, message, id);
            class_1657 player = class_310.method_1551().field_1724;
            if (player == null) return;
            handler.handle(message, new ServerAccess(player));
        }
    }

    public final class ServerHandle {
        private final class_1657 target;

        private ServerHandle(class_1657 target) {
            this.target = target;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public void send(Record message) {
            ClientHandler handler = handler(clientHandlers, message, id);
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null || !client.field_1724.method_5667().equals(target.method_5667())) return;
            handler.handle(message, new ClientAccess(client));
        }
    }

    /** The server side of a message: the player who sent it. */
    public record ServerAccess(class_1657 player) {
        public MinecraftServer runtime() {
            return player.method_37908() instanceof class_3218 world ? world.method_8503() : null;
        }
    }

    /** The client side of a message: the client that got it. */
    public record ClientAccess(class_310 runtime) {
        public class_746 player() {
            return runtime.field_1724;
        }
    }

    @FunctionalInterface
    public interface ServerHandler<R extends Record> {
        void handle(R message, ServerAccess access);
    }

    @FunctionalInterface
    public interface ClientHandler<R extends Record> {
        void handle(R message, ClientAccess access);
    }
}
