// Stand-in for Minecraft (the host game): only what the mod calls. Smoker recipe-book widget (client).
package net.minecraft;

public class class_3877 extends class_517 {
}
