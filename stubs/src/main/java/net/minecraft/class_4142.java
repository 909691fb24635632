// Stand-in for Minecraft (the host game): only what the mod calls. Walk target: where to walk and at what multiple of the movement speed
// (the stand-in keeps the exact position).
package net.minecraft;

public class class_4142 {
    private final class_4115 lookTarget;
    private final float speed;

    public class_4142(class_243 pos, float speed, int completionRange) {
        this.lookTarget = new class_4099(pos);
        this.speed = speed;
    }

    public class_4115 method_19094() {
        return lookTarget;
    }

    public float method_19095() {
        return speed;
    }
}
