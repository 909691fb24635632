/*
 * Client entry point: it registers the particle factory, keybinds, client networking, player
 * animations, armor renderers, screens and entity renderers, and hooks two per-tick updates. It
 * reads Thematic.config, which the common entry point loads; Fabric runs common entry points
 * before client ones. It also records whether the packs the game directory needs are present.
 */
package bond.thematic.mod;

import bond.thematic.api.flight.FlightPoseTracker;
import bond.thematic.api.minecraftApi.PlayerAnimationAccess;
import bond.thematic.api.minecraftApi.PlayerAnimationRegistry;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CJoinRequirements;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.keybind.ThematicKeybinds;
import bond.thematic.api.registries.particle.effect.AngularColoredParticleEffect;
import bond.thematic.api.registries.particle.sprite.StreakParticle;
import bond.thematic.api.util.PackwizVerify;
import bond.thematic.mod.abilities.WallRunAbility;
import bond.thematic.mod.block.entity.screen.ThematicScreenHandlers;
import bond.thematic.mod.entity.renderer.ThematicEntityRenderers;
import bond.thematic.mod.util.AnimationSyncServer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

public class ThematicClient implements ClientModInitializer {
    public static boolean missingPacks = false;
    public static boolean updatedPacks = false;

    @Override
    public void onInitializeClient() {
        ParticleFactoryRegistry.getInstance().register(AngularColoredParticleEffect.TYPE, StreakParticle.Factory::new);
        ThematicKeybinds.init();
        ThematicNetwork.initClient();
        // Animations are read from the client's resource manager once, at startup.
        PlayerAnimationRegistry.load(class_310.method_1551().method_1478());
        PlayerAnimationAccess.init();
        ThematicArmorRenderer.registerAll();
        // The animation sync server starts only when hotReload is on; the stop hook below is
        // registered either way.
        if (Thematic.config.hotReload) AnimationSyncServer.start();
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> AnimationSyncServer.stop());
        ThematicScreenHandlers.registerScreens();
        ThematicEntityRenderers.register();
        // field_1724 is the client's player, which is null while no world is loaded.
        ClientTickEvents.END_CLIENT_TICK.register(client -> FlightPoseTracker.tick(client.field_1724));
        ClientTickEvents.END_CLIENT_TICK.register(WallRunAbility::tickClient);
        ThematicNetwork.THEMATIC_NETWORK.registerClientbound(S2CJoinRequirements.class, S2CJoinRequirements::handle);
        // True when PackwizVerify finds required packs missing from the game directory;
        // updatedPacks is not set here.
        missingPacks = !PackwizVerify.hasRequiredPacks(FabricLoader.getInstance().getGameDir());
        Thematic.LOGGER.info("ThematicClient initialised");
    }
}
