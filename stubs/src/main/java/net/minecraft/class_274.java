// Stand-in for Minecraft (the host game): only what the mod calls. Scoreboard criterion; "dummy"
// scores change only when set.
package net.minecraft;

public class class_274 {
    public static final class_274 field_1468 = new class_274("dummy");

    private final String name;

    public class_274(String name) {
        this.name = name;
    }

    /** How an objective's scores are shown. */
    public enum class_275 {
        field_1472
    }
}
