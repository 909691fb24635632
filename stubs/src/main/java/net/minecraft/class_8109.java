// Stand-in for Minecraft (the host game): only what the mod calls. Damage sources of a world (names the mod does not call are the stand-in's own).
package net.minecraft;

public class class_8109 {
    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(class_8111.MOB_ATTACK, attacker, attacker);
    }

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282(class_8111.PLAYER_ATTACK, attacker, attacker);
    }

    public class_1282 method_48811(class_1297 source, class_1297 attacker) {
        return new class_1282(class_8111.THROWN, source, attacker);
    }

    public class_1282 method_48819(class_1297 source, class_1297 attacker) {
        return new class_1282(class_8111.EXPLOSION, source, attacker);
    }

    public class_1282 onFire() {
        return new class_1282(class_8111.ON_FIRE, null, null);
    }

    public class_1282 method_48830() {
        return new class_1282(class_8111.GENERIC, null, null);
    }
}
