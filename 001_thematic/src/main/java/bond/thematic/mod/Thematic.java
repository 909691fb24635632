package bond.thematic.mod;

import bond.thematic.api.config.ThematicConfig;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.Random;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Thematic implements ModInitializer {
    public static final String MOD_ID = "thematic";
    // Touches no Minecraft class: the mixin plugin logs through this while mixins are configured.
    public static final Logger LOGGER = LoggerFactory.getLogger("Thematic");
    public static final Random random = new Random();
    public static ThematicConfig config;
    public static boolean joiningOfficialServer = false;

    @Override
    public void onInitialize() {
        config = ThematicConfig.load();
        LOGGER.info("Config loaded (Google Sheets enabled: {})", config.googleSheetsEnabled());
        LOGGER.info("Thematic initialised");
        ThematicStatusEffects.init();
        ThematicEntities.init();
    }
}
