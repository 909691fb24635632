// Stand-in for Minecraft (the host game): only what the mod calls. Block.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2248 {
    private class_2680 defaultState = new class_2680(this);

    public class_2680 method_9564() {
        return defaultState;
    }

    // Settings, block-state properties and the hooks the host calls.
    protected final class_4970.class_2251 settings;
    private final List<class_2769<?>> properties = new ArrayList<>();
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();

    public class_2248() {
        this(class_4970.class_2251.method_9637());
    }

    /** The default state has each property's first value until the block sets its own (method_9590). */
    public class_2248(class_4970.class_2251 settings) {
        this.settings = settings;
        method_9515(new class_2689.class_2690<>(properties));
        if (!properties.isEmpty()) {
            Map<class_2769<?>, Comparable<?>> values = new HashMap<>();
            for (class_2769<?> property : properties) values.put(property, property.method_11898().iterator().next());
            defaultState = stateWith(values);
        }
    }

    /** The one state of this block with these property values. */
    class_2680 stateWith(Map<class_2769<?>, Comparable<?>> values) {
        // States are made lazily and cached by their property values, so each combination still
        // gets one shared state. The game instead builds every combination up front.
        return states.computeIfAbsent(Map.copyOf(values), copy -> new class_2680(this, copy));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832();
    }

    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
    }

    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
    }

    /**
     * This stub spawns one experience orb holding the whole amount at the block's center. The game
     * splits the amount over several orbs and drops none when the block-drop game rule is off.
     */
    protected void method_9583(class_3218 world, class_2338 pos, int size) {
        if (size > 0) {
            world.method_8649(new class_1303(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, size));
        }
    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public void method_9568(class_1799 stack, class_1922 world, List<class_2561> tooltip, class_1836 options) {
    }
}
