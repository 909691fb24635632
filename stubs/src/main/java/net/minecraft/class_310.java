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

    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    /** Stand-in: the integrated server while the client plays its own world, else null. */
    public class_1132 integratedServer;
    /** Stand-in: the client thread, where tasks given to execute run in order. */
    private final java.util.concurrent.ExecutorService renderThread = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Render thread");
        thread.setDaemon(true);
        return thread;
    });

    public class_1132 method_1576() {
        return integratedServer;
    }

    public void execute(Runnable task) {
        renderThread.execute(task);
    }

    /** Stand-in: as execute, with a future that ends when the task has run. */
    public java.util.concurrent.Future<?> submit(Runnable task) {
        return renderThread.submit(task);
    }

    public class_3300 method_1478() {
        return host.ClasspathResources.INSTANCE;
    }

    private final class_898 entityRenderDispatcher = new class_898();

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    /** Stand-in: frames are drawn at whole ticks, so the partial tick is 0. */
    public float method_1488() {
        return 0f;
    }

    private class_642 currentServerEntry;
    private boolean running = true;

    public class_642 method_1558() {
        return currentServerEntry;
    }

    public void method_1584(class_642 entry) {
        this.currentServerEntry = entry;
    }

    /** Resource reload: the stand-in holds no resources, so it completes at once. */
    public java.util.concurrent.CompletableFuture<Void> method_1521() {
        return java.util.concurrent.CompletableFuture.completedFuture(null);
    }

    /** Asks the game to close. */
    public void method_1592() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
