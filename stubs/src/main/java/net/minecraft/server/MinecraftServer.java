// Stand-in for Minecraft (the host game): only what the mod calls. The server: tasks given to execute run in order on its own server thread.
package net.minecraft.server;

import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_60;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MinecraftServer {
    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> new Thread(r, "Server thread"));
    private final class_3218 overworld = new class_3218(this);
    private final class_3324 playerManager = new class_3324();

    public void execute(Runnable task) {
        thread.execute(task);
    }

    public Future<?> submit(Runnable task) {
        return thread.submit(task);
    }

    public void shutdown() {
        thread.shutdown();
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    private int ticks;

    /** Ticks run since start. */
    public int method_3780() {
        return ticks;
    }

    /** One server tick: each world ticks, then the end-of-tick event fires. */
    public void method_3748(java.util.function.BooleanSupplier shouldKeepTicking) {
        ticks++;
        overworld.tickWorld();
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    private final class_2995 scoreboard = new class_2995(this);

    /** The server's scoreboard. */
    public class_2995 method_3845() {
        return scoreboard;
    }

    private final class_60 lootManager = new class_60();

    public class_60 method_3857() {
        return lootManager;
    }
}
