// Stand-in for Minecraft (the host game): only what the mod calls. Entity.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    protected final class_1299<?> type;
    protected class_1937 world;
    protected UUID uuid = UUID.randomUUID();

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(type == null ? getClass().getSimpleName() : type.toString());
    }
}
