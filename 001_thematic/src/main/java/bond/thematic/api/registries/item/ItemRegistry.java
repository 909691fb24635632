package bond.thematic.api.registries.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registers the mod's items. ingredients lists the items a creative tab of the mod shows, in the
 * order they were added.
 */
public class ItemRegistry {
    public static final List<class_1792> ingredients = new ArrayList<>();

    public static <T extends class_1792> T registerItem(T item, class_2960 id) {
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }
}
