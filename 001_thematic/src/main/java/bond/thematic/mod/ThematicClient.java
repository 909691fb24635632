package bond.thematic.mod;

import bond.thematic.api.registries.keybind.ThematicKeybinds;

import net.fabricmc.api.ClientModInitializer;

public class ThematicClient implements ClientModInitializer {
    public static boolean missingPacks = false;
    public static boolean updatedPacks = false;

    @Override
    public void onInitializeClient() {
        Thematic.LOGGER.info("ThematicClient initialised");
        ThematicKeybinds.init();
    }
}
