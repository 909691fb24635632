/*
 * Registers a client renderer for each of the mod's entity types through Fabric's renderer
 * registry. The geo helper returns a factory that, given a renderer context, builds a GeckoLib
 * renderer over a defaulted model whose assets are found under the "thematic" namespace by the
 * given name. Grundy and the cap shield use their own asset names, and every criminal type uses
 * the shared "criminal" assets. The four persistent projectile types get class_6344 instead.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.criminal.AbstractGunCriminalEntity;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_6344;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * A renderer for each entity type of ThematicEntities: the GeckoLib ones draw their model
 * (the criminals share one), the other projectiles draw nothing.
 */
@Environment(EnvType.CLIENT)
public final class ThematicEntityRenderers {
    private ThematicEntityRenderers() {
    }

    /**
     * The bound lets GeckoLib's renderer accept T; the lambda waits for the registry to pass a
     * context, then builds a new renderer and model each time it is called.
     */
    private static <T extends class_1297 & GeoAnimatable> class_5617<T> geo(String name) {
        return ctx -> new GeoEntityRenderer<>(ctx, new DefaultedEntityGeoModel<>(new class_2960("thematic", name)));
    }

    public static void register() {
        EntityRendererRegistry.register(ThematicEntities.GRUNDY_ENTITY_TYPE, geo("grundy"));
        // Each type in CRIMINALS gets the same "criminal" asset name, so a criminal type added to
        // that collection needs no change here.
        for (class_1299<? extends AbstractGunCriminalEntity> type : ThematicEntities.CRIMINALS) {
            EntityRendererRegistry.register(type, geo("criminal"));
        }
        EntityRendererRegistry.register(ThematicEntities.CAP_SHIELD, geo("cap_shield"));
        // The loop variable's bound needs each listed type to be a
        // ThematicPersistentProjectileEntity type, and List.of throws on a null element, so all
        // four constants must be set before this runs.
        for (class_1299<? extends ThematicPersistentProjectileEntity> type : List.of(ThematicEntities.FIRE_BREATH_ENTITY_TYPE,
                ThematicEntities.BULLET, ThematicEntities.GRENADE, ThematicEntities.MISSILE)) {
            EntityRendererRegistry.register(type, class_6344::new);
        }
    }
}
