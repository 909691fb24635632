// Stand-in for Minecraft (the host game): only what the mod calls. Damage source.
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282() {
        this(class_8111.GENERIC, null, null);
    }

    /** The stand-in's sources: a type, the entity that dealt the damage and the one responsible. */
    public class_1282(class_5321<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public boolean method_49708(class_5321<class_8110> key) {
        return type.equals(key);
    }

    public class_1297 method_5529() {
        return attacker;
    }
}
