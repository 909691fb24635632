// Stand-in for Minecraft (the host game): only what the mod calls. Screen texts.
package net.minecraft;

public final class class_5244 {
    public static final class_2561 field_39003 = class_2561.method_43470("");

    private class_5244() {
    }

    public static class_5250 method_48320() {
        return class_2561.method_43470(" ");
    }
}
