// Stand-in for Minecraft (the host game): only what the mod calls. Block state.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }
}
