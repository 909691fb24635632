// Stand-in for Minecraft (the host game): only what the mod calls. Text renderer: handed to the draw context, which records text itself.
package net.minecraft;

public class class_327 {
}
