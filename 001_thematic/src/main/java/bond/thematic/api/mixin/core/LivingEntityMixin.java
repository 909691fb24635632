package bond.thematic.api.mixin.core;

import bond.thematic.api.transformers.AbilityHitInject;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Makes every living entity an AbilityHitInject, so abilities can ask a target whether an
 * attacker may hit it; the interface's default allows every hit.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin implements AbilityHitInject {
}
