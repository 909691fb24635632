package bond.thematic.api.registries.armors.armor;

import net.minecraft.class_2960;

/**
 * An attribute a suit sets while worn, e.g. pehkui:jump_height 1.7.
 */
public record AttributeCodec(class_2960 attributeId, float value) {
}
