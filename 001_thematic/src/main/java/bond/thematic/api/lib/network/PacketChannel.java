/*
 * Turns records into bytes and back by reflection, so that handlers can be keyed by record class.
 * Writing puts the class name and then each component in declaration order. Reading finds the
 * registered class with that name and rebuilds the record through its canonical constructor. Each
 * side's handler map is shared with the single receiver that the first registration installs, so
 * types registered later are still found. A type must be registered on the receiving side before
 * its messages arrive, or reading it throws.
 */
package bond.thematic.api.lib.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.RecordComponent;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * The mod's message channel: records sent by the client to the server (serverbound) or by the
 * server to a player's client (clientbound) through the game's play networking on the channel's id,
 * each handed to the handler registered for its class. A record travels as its class name, then
 * each component (String, boolean, int, float, double, lists and nested records; a present flag
 * before each object). Server handlers run on the server thread, client handlers on the client thread.
 */
public class PacketChannel {
    private final class_2960 id;
    /**
     * Keys are the record classes; read looks a received class name up among these keys, so they
     * also serve as the set of types that may be decoded.
     */
    private final Map<Class<?>, ServerHandler<?>> serverHandlers = new ConcurrentHashMap<>();
    private final Map<Class<?>, ClientHandler<?>> clientHandlers = new ConcurrentHashMap<>();

    public PacketChannel(class_2960 id) {
        this.id = id;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <R extends Record> void registerServerbound(Class<R> type, ServerHandler<R> handler) {
        // Only the first registration installs the receiver; later ones just add to the map it
        // reads, which is why the put comes after this emptiness check.
        if (serverHandlers.isEmpty()) ServerPlayNetworking.registerGlobalReceiver(id, (server, player, network, buf, sender) -> {
            // The message is decoded where the receiver is called; only the handler call is handed
            // to the server thread.
            Record message = read(buf, serverHandlers);
            ServerHandler receiver = serverHandlers.get(message.getClass());
            server.execute(() -> receiver.handle(message, new ServerAccess(player)));
        });
        serverHandlers.put(type, handler);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <R extends Record> void registerClientbound(Class<R> type, ClientHandler<R> handler) {
        // Mirrors the serverbound case on the client: the receiver is installed once, on the first
        // clientbound registration.
        if (clientHandlers.isEmpty()) ClientPlayNetworking.registerGlobalReceiver(id, (client, network, buf, sender) -> {
            Record message = read(buf, clientHandlers);
            ClientHandler receiver = clientHandlers.get(message.getClass());
            client.execute(() -> receiver.handle(message, new ClientAccess(client)));
        });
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

    private static class_2540 write(Record message) {
        class_2540 buf = PacketByteBufs.create();
        // The fully qualified class name, which read compares against the handler classes' names.
        buf.method_10814(message.getClass().getName());
        writeComponents(buf, message);
        return buf;
    }

    /** Reads a record of a type that has a handler here. */
    private Record read(class_2540 buf, Map<Class<?>, ?> handlers) {
        String name = buf.method_19772();
        // A name with no registered class is refused before any component is read.
        for (Class<?> type : handlers.keySet()) {
            if (type.getName().equals(name)) return readRecord(buf, type);
        }
        throw new IllegalArgumentException("No handler for " + name + " on " + id);
    }

    private static void writeComponents(class_2540 buf, Record message) {
        try {
            for (RecordComponent component : message.getClass().getRecordComponents()) {
                // Components go in declaration order, the same order readRecord reads them and the
                // canonical constructor takes them.
                writeValue(buf, component.getGenericType(), component.getAccessor().invoke(message));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeValue(class_2540 buf, Type type, Object value) {
        // Primitives are written bare; every other value gets a present flag first, so a null
        // component costs one boolean and readValue returns null after reading false.
        if (type == boolean.class) buf.writeBoolean((Boolean) value);
        else if (type == int.class) buf.writeInt((Integer) value);
        else if (type == float.class) buf.writeFloat((Float) value);
        else if (type == double.class) buf.writeDouble((Double) value);
        else {
            buf.writeBoolean(value != null);
            if (value instanceof String string) buf.method_10814(string);
            else if (value instanceof List<?> list) {
                // A list writes its size, then each item by the list's first type argument; for
                // List<String> each item is a flag and a string.
                buf.method_10804(list.size());
                for (Object item : list) writeValue(buf, ((ParameterizedType) type).getActualTypeArguments()[0], item);
            } else if (value != null) writeComponents(buf, (Record) value);
        }
    }

    private static Object readValue(class_2540 buf, Type type) {
        if (type == boolean.class) return buf.readBoolean();
        if (type == int.class) return buf.readInt();
        if (type == float.class) return buf.readFloat();
        if (type == double.class) return buf.readDouble();
        if (!buf.readBoolean()) return null;
        if (type == String.class) return buf.method_19772();
        // Any parameterized type is read as a list of its first type argument; a nested record is
        // read as the component's declared class.
        if (type instanceof ParameterizedType list) {
            List<Object> items = new ArrayList<>();
            for (int i = buf.method_10816(); i > 0; i--) items.add(readValue(buf, list.getActualTypeArguments()[0]));
            return items;
        }
        return readRecord(buf, (Class<?>) type);
    }

    private static Record readRecord(class_2540 buf, Class<?> type) {
        RecordComponent[] components = type.getRecordComponents();
        Object[] values = new Object[components.length];
        Class<?>[] types = new Class<?>[components.length];
        for (int i = 0; i < components.length; i++) {
            values[i] = readValue(buf, components[i].getGenericType());
            types[i] = components[i].getType();
        }
        try {
            // The constructor is looked up by the components' erased types, which for a record
            // matches its canonical constructor.
            return (Record) type.getDeclaredConstructor(types).newInstance(values);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public final class ClientHandle {
        public void send(Record message) {
            // The check uses this instance's serverbound map, so the client must have registered
            // the type too before it can send it.
            if (!serverHandlers.containsKey(message.getClass())) throw new IllegalArgumentException("No handler for " + message.getClass().getName() + " on " + id);
            ClientPlayNetworking.send(id, write(message));
        }
    }

    public final class ServerHandle {
        private final class_1657 target;

        private ServerHandle(class_1657 target) {
            this.target = target;
        }

        public void send(Record message) {
            // The target must be a server player; the cast fails otherwise.
            ServerPlayNetworking.send((class_3222) target, id, write(message));
        }
    }

    /** The server side of a message: the player who sent it. */
    public record ServerAccess(class_1657 player) {
        public MinecraftServer runtime() {
            // Null when the player's world is not a server world.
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
