// Stand-in for Minecraft (the host game): only what the mod calls. The server: tasks given to execute run in order on its own server thread.
package net.minecraft.server;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MinecraftServer {
    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> new Thread(r, "Server thread"));

    public void execute(Runnable task) {
        thread.execute(task);
    }

    public Future<?> submit(Runnable task) {
        return thread.submit(task);
    }

    public void shutdown() {
        thread.shutdown();
    }
}
