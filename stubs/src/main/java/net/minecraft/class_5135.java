// Stand-in for Minecraft (the host game): only what the mod calls. Default attributes by entity type (register() is the stand-in's name for what mods' loaders fill).
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5135 {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new ConcurrentHashMap<>();

    private class_5135() {
    }

    public static class_5132 method_26873(class_1299<? extends class_1309> type) {
        return type == null ? null : DEFAULTS.get(type);
    }

    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        DEFAULTS.put(type, container);
    }
}
