// Stand-in for Minecraft (the host game): only what the mod calls. Boss bar: title, colour, style, progress.
package net.minecraft;

public abstract class class_1259 {
    protected class_2561 name;
    protected float percent = 1.0f;
    protected final class_1260 color;
    protected final class_1261 style;
    protected boolean darkenSky;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
    }

    public class_2561 method_5414() {
        return name;
    }

    public void method_5408(float percent) {
        this.percent = percent;
    }

    public class_1259 method_5406(boolean darkenSky) {
        this.darkenSky = darkenSky;
        return this;
    }

    /** Colour (only the one the mod picks). */
    public enum class_1260 {
        field_5786
    }

    /** Style (only the one the mod picks). */
    public enum class_1261 {
        field_5795
    }
}
