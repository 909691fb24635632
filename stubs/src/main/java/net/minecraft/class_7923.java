// Stand-in for Minecraft (the host game): only what the mod calls. Built-in registries.
package net.minecraft;

public final class class_7923 {
    /**
     * In the game these registries hold every vanilla entry; this stub registers only two items,
     * in the block below.
     */
    public static final class_7922<class_1792> field_41178 = new class_2348<>();
    public static final class_7922<class_2248> field_41175 = new class_2348<>();
    public static final class_7922<class_1299<?>> field_41177 = new class_2348<>();

    private class_7923() {
    }

    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>();
    public static final class_2378<class_3917<?>> field_41187 = new class_2370<>();
    public static final class_2378<class_3414> field_41172 = new class_2370<>();
    public static final class_2378<class_3031<?>> field_41144 = new class_2370<>();
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<>();
    public static final class_2378<class_1865<?>> field_41189 = new class_2370<>();
    public static final class_2378<class_3956<?>> field_41188 = new class_2370<>();
    public static final class_2378<class_1291> field_41174 = new class_2370<>();

    // The vanilla items the mod or the hero packs name.
    static {
        class_2378.method_10230(field_41178, new class_2960("minecraft", "air"), class_1802.field_8162);
        class_2378.method_10230(field_41178, new class_2960("minecraft", "iron_sword"), class_1802.field_8371);
    }
}
