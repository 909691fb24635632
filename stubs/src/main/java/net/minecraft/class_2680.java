// Stand-in for Minecraft (the host game): only what the mod calls. Block state.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    /** Reads {"Name": block id} (the block's default state); the stand-in reads no "Properties". */
    public static final Codec<class_2680> field_24734 = Codec.STRING.fieldOf("Name").xmap(
            name -> class_7923.field_41175.method_17966(new class_2960(name))
                    .orElseThrow(() -> new IllegalArgumentException("Unknown block " + name)).method_9564(),
            state -> String.valueOf(class_7923.field_41175.method_10221(state.method_26204()))).codec();

    private Map<class_2769<?>, Comparable<?>> values = Map.of();

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this(block);
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " in " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " in " + block);
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return block.stateWith(changed);
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.values.contains(block);
    }

    /** The stand-in has no liquid blocks. */
    public boolean method_51176() {
        return false;
    }

    public boolean method_51367() {
        return !method_26215() && block.settings.solid;
    }

    /** No block holds a fluid in the stand-in. */
    public class_3610 method_26227() {
        return new class_3610(null);
    }
}
