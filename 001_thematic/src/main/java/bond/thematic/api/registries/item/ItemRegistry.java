package bond.thematic.api.registries.item;

import bond.thematic.mod.Thematic;
import bond.thematic.mod.item.weapons.BolaItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1738;
import net.minecraft.class_1740;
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

    /**
     * Registers the mod's own items: the bola, worn on the legs.
     */
    public static void init() {
        ingredients.add(registerItem(new BolaItem(class_1740.field_7897, class_1738.class_8051.field_41936, new class_1792.class_1793()),
                new class_2960(Thematic.MOD_ID, "bola")));
    }
}
