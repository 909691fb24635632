// Stand-in for Minecraft (the host game): only what the mod calls. Entity type.
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final String id;

    public class_1299(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }

    private class_4049<T> factory;

    public class_1299(String id, class_4049<T> factory) {
        this(id);
        this.factory = factory;
    }

    /** A new entity of this type in world, not yet spawned; null for a type without a factory. */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    public String method_5882() {
        class_2960 key = class_7923.field_41177.method_10221(this);
        return key == null ? "entity.unregistered" : "entity." + key.method_12836() + "." + key.method_12832();
    }

    /** Entity factory. */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
