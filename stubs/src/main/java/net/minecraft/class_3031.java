// Stand-in for Minecraft (the host game): only what the mod calls. Feature: generates into a world region.
package net.minecraft;

import com.mojang.serialization.Codec;

public abstract class class_3031<FC extends class_3037> {
    private final Codec<FC> codec;

    public class_3031(Codec<FC> codec) {
        this.codec = codec;
    }

    public abstract boolean method_13151(class_5821<FC> context);

    /** Marks the blocks above pos for post-processing, which the stand-in does not run. */
    protected static void method_37256(class_5281 world, class_2338 pos) {
    }
}
