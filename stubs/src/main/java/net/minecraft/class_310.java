// Stand-in for Minecraft (the host game): only what the mod calls. The client: local player, open screen, a scaled window of 427x240; a tick ticks the screen, then fires the client tick event.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public int scaledWidth = 427;
    public int scaledHeight = 240;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, scaledWidth, scaledHeight);
    }

    public void method_1574() {
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
