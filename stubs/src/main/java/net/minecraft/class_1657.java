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

    public final class_1656 field_7503 = new class_1656();
    private final class_1661 inventory = new class_1661(this);

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_7294() {
        return field_7503.field_7476;
    }

    @Override
    public String method_5820() {
        return name;
    }
}
