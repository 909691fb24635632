// Stand-in for Minecraft (the host game): only what the mod calls. Text: a literal or a translation key (shown as the key) with appended siblings.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }

    static class_2561 method_30163(String literal) {
        return new class_5250(literal == null ? "" : literal);
    }
}
