// Stand-in for Minecraft (the host game): only what the mod calls. Block entity: type, position, world, cached state, NBT.
package net.minecraft;

public class class_2586 {

    private final class_2591<?> type;
    protected final class_2338 field_11867;
    protected class_1937 field_11863;
    protected boolean field_11865;
    private class_2680 cachedState;
    /** Stand-in run record: set by method_5431, where the host marks the chunk for saving. */
    public boolean markedDirty;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.cachedState = state;
    }

    public class_2591<?> method_11017() {
        return type;
    }

    public class_1937 method_10997() {
        return field_11863;
    }

    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    public class_2680 method_11010() {
        return cachedState;
    }

    public void method_31664(class_2680 state) {
        this.cachedState = state;
    }

    public boolean method_11015() {
        return field_11865;
    }

    public void method_11012() {
        field_11865 = true;
    }

    public void method_5431() {
        markedDirty = true;
    }

    public void method_11014(class_2487 nbt) {
    }

    protected void method_11007(class_2487 nbt) {
    }

    public class_2487 method_38244() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    public boolean method_11004(int type, int data) {
        return false;
    }
}
