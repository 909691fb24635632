// Stand-in for Minecraft (the host game): only what the mod calls. Block item.
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
    }

    /** By default a state may be placed where the target is air. */
    protected boolean method_7709(class_1750 context, class_2680 state) {
        return context.method_8045().method_8320(context.method_8037()).method_26215();
    }

    public static class_2487 method_38072(class_1799 stack) {
        return stack.method_7941("BlockEntityTag");
    }
}
