// Stand-in for PointBlank (the host's gun mod): only what the mod calls.
// Its sounds: pointblank:<name>.
package com.vicmatskiv.pointblank.registry;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_3414;

public final class SoundRegistry {
    public static final Supplier<class_3414> XM29_GRENADE = sound("xm29_grenade");
    public static final Supplier<class_3414> LAMG = sound("lamg");
    public static final Supplier<class_3414> GLOCK17 = sound("glock17");
    public static final Supplier<class_3414> M16A1 = sound("m16a1");
    public static final Supplier<class_3414> SMAW_TURN = sound("smaw_turn");
    public static final Supplier<class_3414> VECTOR = sound("vector");
    public static final Supplier<class_3414> P90 = sound("p90");
    public static final Supplier<class_3414> UMP45 = sound("ump45");
    public static final Supplier<class_3414> AA12 = sound("aa12");
    public static final Supplier<class_3414> WA2000 = sound("wa2000");
    public static final Supplier<class_3414> C14 = sound("c14");
    public static final Supplier<class_3414> XM3 = sound("xm3");

    private SoundRegistry() {
    }

    /**
     * No registry call is made for a sound here, unlike the guns, while PointBlank registers its
     * sounds.
     */
    private static Supplier<class_3414> sound(String name) {
        class_3414 sound = class_3414.method_47908(new class_2960("pointblank", name));
        return () -> sound;
    }
}
