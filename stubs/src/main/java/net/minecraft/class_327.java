// Stand-in for Minecraft (the host game): only what the mod calls. Text renderer: handed to the draw context, which records text itself; measures text width.
package net.minecraft;

public class class_327 {

    /** Width in pixels: 6 per character shown (section-sign format codes take none). */
    public int method_1727(String text) {
        return text.replaceAll("\u00a7.", "").length() * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
