// Stand-in for Minecraft (the host game): only what the mod calls. Biped entity model.
package net.minecraft;

public class class_572<T extends class_1309> {
}
