// Stand-in for Minecraft (the host game): only what the mod calls. Default particle type: a particle type that is its own
// effect, with no options.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    protected class_2400(boolean alwaysShow) {
        super(alwaysShow, (type, buf) -> (class_2400) type);
    }

    /** Stand-in: none (nothing here reads or writes an effect without options). */
    @Override
    public Codec<class_2400> method_29138() {
        return null;
    }
}
