// Stand-in for Minecraft (the host game): only what the mod calls. A fixed position to look or walk at.
package net.minecraft;

public class class_4099 implements class_4115 {
    private final class_243 pos;

    public class_4099(class_243 pos) {
        this.pos = pos;
    }

    @Override
    public class_243 method_18991() {
        return pos;
    }
}
