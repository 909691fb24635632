// Stand-in for Minecraft (the host game): only what the mod calls. Particle type: the registered
// kind of a particle effect, with the codec and buffer reader of its effects.
package net.minecraft;

import com.mojang.serialization.Codec;

public abstract class class_2396<T extends class_2394> {
    private final boolean alwaysShow;
    private final class_2394.class_2395<T> parametersFactory;

    protected class_2396(boolean alwaysShow, class_2394.class_2395<T> parametersFactory) {
        this.alwaysShow = alwaysShow;
        this.parametersFactory = parametersFactory;
    }

    public class_2394.class_2395<T> method_10298() {
        return parametersFactory;
    }

    public abstract Codec<T> method_29138();
}
