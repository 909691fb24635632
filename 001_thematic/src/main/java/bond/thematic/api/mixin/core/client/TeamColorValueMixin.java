/*
 * Replaces the colour from getTeamColorValue for players who have both a Thematic armor and its
 * stack, after the vanilla value has been computed. A player whose glow ability is active and whom
 * the local player can see gets the glow ability's configured colour. Otherwise a non-null value
 * from TeamColorCallback listeners replaces the vanilla colour, and null keeps it.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.TeamColorCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(value= EnvType.CLIENT)
@Mixin(class_1297.class)
public abstract class TeamColorValueMixin {

    @Shadow public abstract double method_23317();
    @Shadow public abstract double method_23318();
    @Shadow public abstract double method_23321();
    @Shadow public abstract class_1937 method_37908();
    @Shadow public abstract class_238 method_5829();
    @Shadow public abstract void method_5651(class_2487 nbt);

    @Inject(method = "getTeamColorValue", at = @At("RETURN"), cancellable = true)
    public void thematic$injectChangeColorValue(CallbackInfoReturnable<Integer> cir) {
        class_1297 entity = (class_1297)(Object)this;

        // Non-player entities, and players missing either the armor or the stack, keep the vanilla
        // result.
        if(!(entity instanceof class_1657 player)) {
            return;
        }

        ThematicArmor armor = ThematicHelper.getArmor(player);
        class_1799 stack = ThematicHelper.getArmorStack(player);

        if (armor == null || stack == null) return;

        //Check for glowing
        // The glow colour shows only to a viewer who can see the player.
        if (AbilityUtils.isActive(player, "glow") && class_310.method_1551().field_1724.method_6057(player)) {
            // Once glow applies, the callback is skipped even when the armor has no glow ability,
            // and in that case the vanilla colour stays.
            ThematicAbility ability = armor.getAbility("glow");

            if (ability != null) {
                int color = ability.options().color();
                cir.setReturnValue(color);
            }
            return;
        }

        // Listeners are consulted only when glow did not apply; a null result means the existing
        // colour is kept.
        Integer value = TeamColorCallback.EVENT.invoker().interact(player);
        if (value != null) {
            cir.setReturnValue(value);
        }
    }
}
