/*
 * Combines attack-cooldown values from armor-related listeners into one result. The largest
 * reported value wins, unless a listener sets override. That ends the scan, and that listener's
 * object is returned as is.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface AttackCooldownCallback {
    AttackCooldown interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, float baseTime);

    Event<AttackCooldownCallback> EVENT = EventFactory.createArrayBacked(AttackCooldownCallback.class, (listeners) -> (
			(armor, armorStack, player, baseTime) -> {
				// Starts at 0 with override off. With no listeners, or only listeners reporting 0
				// or less, the result is 0.
				AttackCooldown attackCooldown = new AttackCooldown(0f, false);
				for (AttackCooldownCallback listener : listeners) {
                    AttackCooldown cooldown = listener.interact(armor, armorStack, player, baseTime);

                    if (cooldown.override) {
                        attackCooldown = cooldown;
                        break;
                    }

                    // Only the value is copied, never the flag. For example, listeners returning
                    // 2.5 and then 4.0 give 4.0, and a later override carrying 1.0 gives 1.0.
                    if (cooldown.attackCooldown > attackCooldown.attackCooldown) {
                        attackCooldown.attackCooldown = cooldown.attackCooldown;
                    }
                }

				return attackCooldown;
			}
	));

    /**
     * Mutable holder. The invoker changes its own starting instance, except when an overriding
     * listener's instance is returned directly.
     */
    class AttackCooldown {
        public float attackCooldown;
        public boolean override;

        public AttackCooldown(float attackCooldown, boolean override) {
            this.attackCooldown = attackCooldown;
            this.override = override;
        }
    }
}
