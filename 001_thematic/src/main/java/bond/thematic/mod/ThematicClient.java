package bond.thematic.mod;

import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CJoinRequirements;
import bond.thematic.api.registries.keybind.ThematicKeybinds;
import bond.thematic.api.registries.particle.effect.AngularColoredParticleEffect;
import bond.thematic.api.registries.particle.sprite.StreakParticle;
import bond.thematic.api.util.PackwizVerify;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.loader.api.FabricLoader;

public class ThematicClient implements ClientModInitializer {
    public static boolean missingPacks = false;
    public static boolean updatedPacks = false;

    @Override
    public void onInitializeClient() {
        Thematic.LOGGER.info("ThematicClient initialised");
        ParticleFactoryRegistry.getInstance().register(AngularColoredParticleEffect.TYPE, StreakParticle.Factory::new);
        ThematicKeybinds.init();
        ThematicNetwork.THEMATIC_NETWORK.registerClientbound(S2CJoinRequirements.class, S2CJoinRequirements::handle);
        missingPacks = !PackwizVerify.hasRequiredPacks(FabricLoader.getInstance().getGameDir());
    }
}
