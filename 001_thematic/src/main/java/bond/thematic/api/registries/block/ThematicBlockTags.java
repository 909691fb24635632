/*
 * Declares block tag keys for the mod, built through one private helper.
 */
package bond.thematic.api.registries.block;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class ThematicBlockTags {

    public static final class_6862<class_2248> SNOW_SPEED_BLOCKS = of("snow_speed_blocks");

    /**
     * The id goes to class_2960 as a single string, with no namespace added here, unlike
     * BasicBlock, which supplies thematic explicitly.
     */
    private static class_6862<class_2248> of(String id) {
        return class_6862.method_40092(class_7924.field_41254, new class_2960(id));
    }
}
