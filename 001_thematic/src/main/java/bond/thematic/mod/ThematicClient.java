package bond.thematic.mod;

import bond.thematic.mod.block.entity.screen.ThematicScreenHandlers;

import net.fabricmc.api.ClientModInitializer;

public class ThematicClient implements ClientModInitializer {
    public static boolean missingPacks = false;
    public static boolean updatedPacks = false;

    @Override
    public void onInitializeClient() {
        Thematic.LOGGER.info("ThematicClient initialised");
        ThematicScreenHandlers.registerScreens();
    }
}
