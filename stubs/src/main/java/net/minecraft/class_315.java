// Stand-in for Minecraft (the host game): only what the mod calls. Game options: the camera perspective; whether the multiplayer warning was seen.
package net.minecraft;

public class class_315 {
    private class_5498 perspective = class_5498.field_26664;

    public class_5498 method_31044() {
        return perspective;
    }

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }

    public boolean field_21840;
}
