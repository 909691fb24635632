/*
 * Registers three screen-handler types as the static fields initialize, each under the mod's
 * namespace with its short id. Class loading, which init triggers, must happen before
 * registerScreens reads the fields. On the client, registerScreens then pairs each type with the
 * screen that draws it.
 */
package bond.thematic.mod.block.entity.screen;

import bond.thematic.mod.Thematic;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1277;
import net.minecraft.class_1703;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

/**
 * The mod's screen-handler types; each factory builds the client's copy of the handler.
 */
public class ThematicScreenHandlers {
    /**
     * The client's copy gets a new one-slot inventory, which is enough because the handler puts
     * only slot 0 on top of the player's slots.
     */
    public static final class_3917<TrashCanScreenHandler> TRASH_CAN = register("trash_can",
            (syncId, playerInventory) -> new TrashCanScreenHandler(syncId, playerInventory, new class_1277(1)));
    public static final class_3917<MicrowaveScreenHandler> MICROWAVE = register("microwave", MicrowaveScreenHandler::new);
    public static final class_3917<OvenScreenHandler> OVEN = register("oven", OvenScreenHandler::new);

    private static <T extends class_1703> class_3917<T> register(String id, class_3917.class_3918<T> factory) {
        // The registry call hands back the type it registered, so each field holds the same object
        // that sits in the registry.
        return class_2378.method_10230(class_7923.field_41187, new class_2960(Thematic.MOD_ID, id), new class_3917<>(factory, class_7701.field_40182));
    }

    /**
     * Loading the class registers the types above.
     */
    public static void init() {
    }

    @Environment(EnvType.CLIENT)
    public static void registerScreens() {
        // Each pairing tells the client which screen constructor to call when a handler of that
        // type opens.
        class_3929.method_17542(MICROWAVE, MicrowaveScreen::new);
        class_3929.method_17542(OVEN, OvenScreen::new);
        class_3929.method_17542(TRASH_CAN, TrashCanScreen::new);
    }
}
