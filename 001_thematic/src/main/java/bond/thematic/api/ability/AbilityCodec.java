package bond.thematic.api.ability;

import net.minecraft.class_2960;

/**
 * An ability as a suit names it: its id, the key that uses it, its options and its assets (the id
 * of the item shown for it on the ability wheel). Options and assets may be null: the registered
 * ability's own apply.
 */
public record AbilityCodec(String id, String keybind, AbilityOptions options, class_2960 assets) {
}
