package bond.thematic.api.registries.keybind;

import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.screen.AbilityWheelScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * The mod's keys. The ability wheel key (key.thematic.wheel, V) opens the ability wheel of the
 * worn suit; the wheel stays open while it is held.
 */
public final class ThematicKeybinds {
    public static final String CATEGORY = "key.categories.thematic";
    public static final Keybind cosmeticKey = new Keybind(new class_304("key.thematic.wheel", 86, CATEGORY));

    private ThematicKeybinds() {
    }

    /** Registers the keys and reads them each client tick; called at client start. */
    public static void init() {
        KeyBindingHelper.registerKeyBinding(cosmeticKey.getKeyBinding());
        ClientTickEvents.END_CLIENT_TICK.register(ThematicKeybinds::tick);
    }

    private static void tick(class_310 client) {
        while (cosmeticKey.getKeyBinding().method_1436()) {
            if (client.field_1755 == null && ThematicHelper.getArmor(client.field_1724) != null) {
                client.method_1507(new AbilityWheelScreen());
            }
        }
    }

    /** One of the mod's keys. */
    public static final class Keybind {
        private final class_304 keyBinding;

        public Keybind(class_304 keyBinding) {
            this.keyBinding = keyBinding;
        }

        public class_304 getKeyBinding() {
            return keyBinding;
        }
    }
}
