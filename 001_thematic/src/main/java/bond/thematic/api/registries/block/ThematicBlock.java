package bond.thematic.api.registries.block;

import net.minecraft.class_2248;

/**
 * Something that stands for one registered block.
 */
public interface ThematicBlock {
    class_2248 getBlock();
}
