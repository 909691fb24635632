// Stand-in for Minecraft (the host game): only what the mod calls. Player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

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

    public class_1703 field_7512;
    private final class_1661 inventory = new class_1661(this);
    private int syncId;
    /** Stand-in settings: the player's permission level and game mode. */
    public int permissionLevel;
    public boolean creative;
    public boolean spectator;
    /** Stand-in run record: every message sent to this player, in order. */
    public final List<class_2561> messages = new ArrayList<>();

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    public boolean method_7337() {
        return creative;
    }

    public boolean method_7325() {
        return spectator;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    /** Opens the factory's screen handler as this player's current one (closing the previous). */
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        syncId = syncId % 100 + 1;
        class_1703 handler = factory.createMenu(syncId, inventory, this);
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        return OptionalInt.of(syncId);
    }

    public void method_7346() {
        if (field_7512 != null) field_7512.method_7595(this);
        field_7512 = null;
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
