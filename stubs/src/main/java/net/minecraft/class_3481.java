// Stand-in for Minecraft (the host game): only what the mod calls. Block tags.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_33757 = class_6862.method_40092(class_7924.field_41254, new class_2960("features_cannot_replace"));
    public static final class_6862<class_2248> field_33862 = class_6862.method_40092(class_7924.field_41254, new class_2960("lava_pool_stone_cannot_replace"));

    private class_3481() {
    }
}
