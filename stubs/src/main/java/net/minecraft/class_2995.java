// Stand-in for Minecraft (the host game): only what the mod calls. The server's scoreboard.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2995 extends class_269 {
    public class_2995(MinecraftServer server) {
    }
}
