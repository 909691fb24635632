// Stand-in for PointBlank (the host's gun mod): only what the mod calls.
// Its guns: one item each, registered as pointblank:<name>.
package com.vicmatskiv.pointblank.registry;

import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class GunRegistry {
    public static final Supplier<class_1792> M32MGL = gun("m32mgl");
    public static final Supplier<class_1792> LAMG = gun("lamg");
    public static final Supplier<class_1792> GLOCK18 = gun("glock18");
    public static final Supplier<class_1792> M16A1 = gun("m16a1");
    public static final Supplier<class_1792> HK416 = gun("hk416");
    public static final Supplier<class_1792> G3 = gun("g3");
    public static final Supplier<class_1792> SMAW = gun("smaw");
    public static final Supplier<class_1792> VECTOR = gun("vector");
    public static final Supplier<class_1792> P90 = gun("p90");
    public static final Supplier<class_1792> UMP45 = gun("ump45");
    public static final Supplier<class_1792> AA12 = gun("aa12");
    public static final Supplier<class_1792> WA2000 = gun("wa2000");
    public static final Supplier<class_1792> C14 = gun("c14");
    public static final Supplier<class_1792> XM3 = gun("xm3");

    private GunRegistry() {
    }

    /**
     * Each gun here is a bare item with no gun behaviour, unlike PointBlank's guns, which can be
     * fired.
     */
    private static Supplier<class_1792> gun(String name) {
        class_1792 item = class_2378.method_10230(class_7923.field_41178, new class_2960("pointblank", name),
                new class_1792(new class_1792.class_1793().method_7889(1)));
        return () -> item;
    }
}
