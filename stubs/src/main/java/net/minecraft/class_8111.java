// Stand-in for Minecraft (the host game): only what the mod calls. Damage-type keys. Grundy resists the two it names; which host types they are is not shown by
// the mod, so their ids here are the field names. The rest are the ones the stand-in's sources use.
package net.minecraft;

public final class class_8111 {
    public static final class_5321<class_8110> field_42321 = class_5321.of("minecraft:field_42321");
    public static final class_5321<class_8110> field_42328 = class_5321.of("minecraft:field_42328");
    static final class_5321<class_8110> MOB_ATTACK = class_5321.of("minecraft:mob_attack");
    static final class_5321<class_8110> PLAYER_ATTACK = class_5321.of("minecraft:player_attack");
    static final class_5321<class_8110> THROWN = class_5321.of("minecraft:thrown");
    static final class_5321<class_8110> EXPLOSION = class_5321.of("minecraft:explosion");
    static final class_5321<class_8110> ON_FIRE = class_5321.of("minecraft:on_fire");
    static final class_5321<class_8110> GENERIC = class_5321.of("minecraft:generic");

    private class_8111() {
    }
}
