// Stand-in for Minecraft (the host game): only what the mod calls. Model part: its rotation in
// radians (pitch, yaw, roll), whether it is drawn, and its named children (made bare when first asked).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_630 {
    private final Map<String, class_630> children = new HashMap<>();
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public boolean field_3665 = true;

    public class_630 method_32086(String name) {
        return children.computeIfAbsent(name, n -> new class_630());
    }
}
