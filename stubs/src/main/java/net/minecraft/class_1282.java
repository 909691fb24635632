// Stand-in for Minecraft (the host game): only what the mod calls. Damage source.
package net.minecraft;

public class class_1282 {
    private class_1297 source;
    private class_1297 attacker;

    public class_1282() {
    }

    /** The stand-in's sources: the entity that dealt the damage and the one responsible. */
    public class_1282(class_1297 source, class_1297 attacker) {
        this.source = source;
        this.attacker = attacker;
    }

    public class_1297 method_5526() {
        return source;
    }

    public class_1297 method_5529() {
        return attacker;
    }
}
