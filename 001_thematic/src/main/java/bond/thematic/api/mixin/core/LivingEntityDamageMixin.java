package bond.thematic.api.mixin.core;

import bond.thematic.api.event.EventBus;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires HitEntityCallback (through EventBus.fireHitEntity) when an entity damages a living entity:
 * at the HEAD of damage, for a source with an attacker. A listener answering true cancels the
 * damage (damage returns false).
 */
@Mixin(class_1309.class)
public abstract class LivingEntityDamageMixin {

    @Inject(method = "damage(Lnet/minecraft/entity/damage/DamageSource;F)Z", at = @At("HEAD"), cancellable = true)
    private void thematic$fireHitEntity(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (EventBus.fireHitEntity(source.method_5529(), (class_1309) (Object) this, source, amount)) {
            cir.setReturnValue(false);
        }
    }
}
