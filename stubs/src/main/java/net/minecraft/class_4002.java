// Stand-in for Minecraft (the host game): only what the mod calls. Sprite provider: the sprites
// of one particle, chosen by age.
package net.minecraft;

public interface class_4002 {
    class_1058 method_18138(int age, int maxAge);
}
