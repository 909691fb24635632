// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// The brain profile of a SmartBrainOwner: it makes the owner's SmartBrain.
package net.tslat.smartbrainlib.api.core;

import com.mojang.serialization.Dynamic;
import net.minecraft.class_1309;
import net.minecraft.class_4095;
import net.tslat.smartbrainlib.api.SmartBrainOwner;

public class SmartBrainProvider<E extends class_1309 & SmartBrainOwner<E>> extends class_4095.class_5303<E> {
    private final E owner;

    public SmartBrainProvider(E owner) {
        this.owner = owner;
    }

    @Override
    public final SmartBrain<E> method_28335(Dynamic<?> dynamic) {
        return new SmartBrain<>(owner);
    }
}
