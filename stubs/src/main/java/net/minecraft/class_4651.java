// Stand-in for Minecraft (the host game): only what the mod calls. Block-state provider (the stand-in knows the simple one: one state).
package net.minecraft;

import com.mojang.serialization.Codec;

public abstract class class_4651 {
    /** Reads {"state": block state}; the "type" is taken to be the simple state provider. */
    public static final Codec<class_4651> field_24937 = class_2680.field_24734.fieldOf("state")
            .xmap(class_4651::method_38432, provider -> provider.method_23455(null, null)).codec();

    public abstract class_2680 method_23455(class_5819 random, class_2338 pos);

    public static class_4651 method_38432(class_2680 state) {
        return new class_4651() {
            @Override
            public class_2680 method_23455(class_5819 random, class_2338 pos) {
                return state;
            }
        };
    }
}
