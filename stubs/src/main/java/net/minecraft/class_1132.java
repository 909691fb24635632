// Stand-in for Minecraft (the host game): only what the mod calls. Integrated server: the server a client runs for its own world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
}
