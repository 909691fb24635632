// Stand-in for Minecraft (the host game): only what the mod calls. Block state.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Map;

public class class_2680 extends class_2688<class_2248, class_2680> {
    public class_2680(class_2248 block) {
        this(block, Map.of());
    }

    public class_2248 method_26204() {
        return field_24739;
    }

    public boolean method_27852(class_2248 block) {
        return field_24739 == block;
    }

    public boolean method_26215() {
        return field_24739 == class_2246.field_10124;
    }

    /** Reads {"Name": block id} (the block's default state); the stand-in reads no "Properties". */
    public static final Codec<class_2680> field_24734 = Codec.STRING.fieldOf("Name").xmap(
            name -> class_7923.field_41175.method_17966(new class_2960(name))
                    .orElseThrow(() -> new IllegalArgumentException("Unknown block " + name)).method_9564(),
            state -> String.valueOf(class_7923.field_41175.method_10221(state.method_26204()))).codec();

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        super(block, values);
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.values.contains(field_24739);
    }

    /** The stand-in has no liquid blocks. */
    public boolean method_51176() {
        return false;
    }

    public boolean method_51367() {
        return !method_26215() && field_24739.settings.solid;
    }

    /** No block holds a fluid in the stand-in. */
    public class_3610 method_26227() {
        return new class_3610(null);
    }
}
