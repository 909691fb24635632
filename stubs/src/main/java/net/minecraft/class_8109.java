// Stand-in for Minecraft (the host game): only what the mod calls. Damage sources of a world.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282(attacker, attacker);
    }
}
