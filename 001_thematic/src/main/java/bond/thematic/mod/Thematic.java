/*
 * Common entry point: it loads the config, then registers the mod's particles, recipes, abilities,
 * networking, packs, tags, commands, blocks, items, block entities, screens, sounds, world
 * features, effects, entities and game rules, and hooks the player-join event. The calls run once,
 * in the order written. The config is loaded first because other code reads Thematic.config, which
 * stays null until onInitialize sets it.
 */
package bond.thematic.mod;

import bond.thematic.api.config.ThematicConfig;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CJoinRequirements;
import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.PackLoader;
import bond.thematic.api.registries.armors.PackManager;
import bond.thematic.api.registries.armors.tag.ArmorTagRegistry;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.command.CommandRegistry;
import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.particle.effect.AngularColoredParticleEffect;
import bond.thematic.api.registries.recipe.SuitRecipe;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.block.entity.ThematicBlockEntities;
import bond.thematic.mod.block.entity.screen.ThematicScreenHandlers;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.sounds.ThematicSounds;
import bond.thematic.mod.world.OozeLakeFeature;
import bond.thematic.mod.world.ThematicGameRules;

import java.util.Random;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Thematic implements ModInitializer {
    /**
     * Namespace of the mod's identifiers; the sound registry and block-entity registration build
     * ids such as thematic:trash_can from it.
     */
    public static final String MOD_ID = "thematic";
    // Touches no Minecraft class: the mixin plugin logs through this while mixins are configured.
    public static final Logger LOGGER = LoggerFactory.getLogger("Thematic");
    /**
     * One shared Random; the wave spawner draws its spawn offsets and particle positions from it.
     */
    public static final Random random = new Random();
    /**
     * Null until onInitialize loads it, which is why ThematicHelper.canGrief checks for null
     * before reading noGriefWorlds.
     */
    public static ThematicConfig config;
    public static boolean joiningOfficialServer = false;

    @Override
    public void onInitialize() {
        config = ThematicConfig.load();
        LOGGER.info("Config loaded (Google Sheets enabled: {})", config.googleSheetsEnabled());
        AngularColoredParticleEffect.register();
        SuitRecipe.register();
        AbilityRegistry.init();
        ThematicNetwork.init();
        PackManager.init();
        PackLoader.load();
        ArmorTagRegistry.init();
        CommandRegistry.init();
        AbilityOptionsComponent.init();
        BlockRegistry.init();
        ItemRegistry.init();
        ThematicBlockEntities.init();
        ThematicScreenHandlers.init();
        // getResourceAsStream returns null when the jar has no such file.
        ThematicSounds.registerDynamicSounds(Thematic.class.getResourceAsStream("/assets/thematic/sounds.json"));
        OozeLakeFeature.register();
        ThematicStatusEffects.init();
        ThematicEntities.init();
        ThematicGameRules.init();
        // S2CJoinRequirements.onJoin runs once for each player who joins the server.
        ServerPlayConnectionEvents.JOIN.register(S2CJoinRequirements::onJoin);
        LOGGER.info("Thematic initialised");
    }

    /** The collections of the hero packs, enabled or not. */
    public static Iterable<Collection> getCollections() {
        return PackLoader.getCollections();
    }
}
