// Stand-in for Minecraft (the host game): only what the mod calls. Loot table (here: a fixed list of stacks).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

public class class_52 {
    public static final class_52 field_948 = new class_52(List.of());
    private final List<class_1799> stacks;

    public class_52(List<class_1799> stacks) {
        this.stacks = List.copyOf(stacks);
    }

    public ObjectArrayList<class_1799> method_51878(class_8567 parameters) {
        ObjectArrayList<class_1799> loot = new ObjectArrayList<>();
        for (class_1799 stack : stacks) loot.add(stack.method_7972());
        return loot;
    }
}
