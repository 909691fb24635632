// Stand-in for Minecraft (the host game): only what the mod calls. Fluid state.
package net.minecraft;

public class class_3610 {
    private final class_3611 fluid;

    public class_3610(class_3611 fluid) {
        this.fluid = fluid;
    }

    public boolean method_15767(class_6862<class_3611> tag) {
        return fluid != null && tag.values.contains(fluid);
    }
}
