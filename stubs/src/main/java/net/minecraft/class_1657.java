// Stand-in for Minecraft (the host game): only what the mod calls. Player.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    protected final String name;

    protected class_1657(class_1937 world, String name) {
        super(null, world);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1661 method_31548() {
        return new class_1661(this);
    }

    /** Stand-in: no game modes here; a player is a spectator when set so. */
    public boolean spectator;

    public boolean method_7325() {
        return spectator;
    }
}
