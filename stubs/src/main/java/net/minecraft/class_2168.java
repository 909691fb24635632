// Stand-in for Minecraft (the host game): only what the mod calls. Command source: feedback and errors go to its output.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int permissionLevel;
    private final Consumer<String> output;

    public class_2168(MinecraftServer server, class_3222 player, int permissionLevel, Consumer<String> output) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    /**
     * Unlike the game, which also relays feedback to other operators when broadcastToOps is true,
     * this stub ignores that flag and only writes the text to the output.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        output.accept(feedback.get().getString());
    }

    public void method_9213(class_2561 message) {
        output.accept(message.getString());
    }

    public void method_45068(class_2561 message) {
        output.accept(message.getString());
    }

    public class_3222 method_44023() {
        return player;
    }

    public MinecraftServer method_9211() {
        return server;
    }
}
