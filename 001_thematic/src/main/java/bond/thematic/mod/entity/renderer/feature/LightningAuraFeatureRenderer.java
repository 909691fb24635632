package bond.thematic.mod.entity.renderer.feature;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.particle.effect.AngularColoredParticleEffect;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_591;
import net.minecraft.class_742;

import org.joml.Vector3f;

/**
 * The crackle of a player's lightning aura: while the "lightning_aura" ability of the worn suit is
 * on, each game tick the player is drawn gives SPARKS_PER_TICK streak particles, at random angles
 * in the ability's colour, about the body.
 */
@Environment(EnvType.CLIENT)
public class LightningAuraFeatureRenderer extends class_3887<class_742, class_591<class_742>> {
    public static final String ABILITY = "lightning_aura";
    private static final int SPARKS_PER_TICK = 2;
    /** The tick each player last gave sparks in: a player may be drawn several times a tick. */
    private final Map<class_742, Integer> lastSparkAge = new WeakHashMap<>();

    public LightningAuraFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, float limbAngle,
                            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (player.method_37908() == null || !AbilityUtils.isActive(player, ABILITY)) return;
        Integer last = lastSparkAge.put(player, player.field_6012);
        if (last != null && last == player.field_6012) return;

        ThematicArmor armor = ThematicHelper.getArmor(player);
        ThematicAbility aura = armor.getAbility(ABILITY);
        int color = aura.options().color();
        Vector3f rgb = new Vector3f((color >> 16 & 0xFF) / 255f, (color >> 8 & 0xFF) / 255f, (color & 0xFF) / 255f);
        float width = player.method_17681();
        float height = player.method_17682();
        for (int i = 0; i < SPARKS_PER_TICK; i++) {
            Vector3f angles = new Vector3f(Thematic.random.nextFloat() * 360f, Thematic.random.nextFloat() * 360f, Thematic.random.nextFloat() * 360f);
            double x = player.method_23317() + (Thematic.random.nextFloat() - 0.5f) * width * 1.5f;
            double y = player.method_23318() + Thematic.random.nextFloat() * height;
            double z = player.method_23321() + (Thematic.random.nextFloat() - 0.5f) * width * 1.5f;
            player.method_37908().method_8406(new AngularColoredParticleEffect(rgb, 0.9f, angles, angles), x, y, z, 0, 0, 0);
        }
    }
}
