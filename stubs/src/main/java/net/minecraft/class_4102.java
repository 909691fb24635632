// Stand-in for Minecraft (the host game): only what the mod calls. An entity to look at: its eyes, or its feet.
package net.minecraft;

public class class_4102 implements class_4115 {
    private final class_1297 entity;
    private final boolean useEyeHeight;

    public class_4102(class_1297 entity, boolean useEyeHeight) {
        this.entity = entity;
        this.useEyeHeight = useEyeHeight;
    }

    @Override
    public class_243 method_18991() {
        return useEyeHeight ? entity.method_33571() : entity.method_19538();
    }
}
