/*
 * Implements a passive ability that counts a player's consecutive hits on the same victim and
 * fires an area attack on the fifth one. A server-side hit listener, registered in serverEvents,
 * reads and writes two per-victim integers through AbilityUtils. The keys are suffixed with
 * abilityId, so separate ability instances keep separate counters. Hits only count while isBlocked
 * passes, which requires the main-hand stack to match the item parsed from the weapon id by
 * checkItem.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.util.AbilityUtils;

import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class PassiveCycleAbility extends ThematicAbility {

    private static final int COMBO_REQUIRED = 5;
    /**
     * Measured in server ticks. With the last hit at tick 100, a hit at 130 continues the combo,
     * while a hit at 131 (gap 31) restarts it at 1.
     */
    private static final int COMBO_TIMEOUT_TICKS = 30;
    private final String weapon;
    private final String comboAnim;

    public PassiveCycleAbility(String abilityId, String weapon, String comboAnim) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
        this.weapon = weapon;
        this.comboAnim = comboAnim;
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        // The listener always returns false, whatever happens in the combo logic.
        HitEntityCallback.EVENT.register(this::handlePassiveCycleAbility);
    }

    private boolean handlePassiveCycleAbility(class_1297 attacker, class_1309 victim, class_1282 source, float amount) {
        if (victim.method_37908().method_8608()) {
            return false;
        }

        if (!(attacker instanceof class_1657 player)) {
            return false;
        }

        if (!(victim instanceof class_1309)) {
            return false;
        }

        if (isBlocked(player)) {
            return false;
        }

        int currentCombo = AbilityUtils.getInteger(victim, "cycleHit" + abilityId);
        int lastHitTick = AbilityUtils.getInteger(victim, "cycleLastHit" + abilityId);

        int currentTick = victim.method_37908().method_8503().method_3780();

        if (currentTick - lastHitTick > COMBO_TIMEOUT_TICKS) {
            currentCombo = 0; // Combo expiré
        }

        currentCombo++;

        // The timestamp is stored before the special fires, so the triggering hit also refreshes
        // the window.
        AbilityUtils.storeInteger(victim, "cycleLastHit" + abilityId, currentTick);

        // Hits 1 to 4 are only stored. On the fifth, doSpecial runs and the counter is saved as 0,
        // so the next hit starts a new cycle.
        if (currentCombo >= COMBO_REQUIRED) {
            doSpecial(player, victim);
            currentCombo = 0; // Réinitialiser le combo après le spécial
        }

        AbilityUtils.storeInteger(victim, "cycleHit" + abilityId, currentCombo);

        return false;
    }

    public void doSpecial(class_1657 player, class_1309 victim) {

        float damage = damage(player);
        double range = range(player);

        if (comboAnim != null) AbilityUtils.triggerAnimation(player, comboAnim);

        victim.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15016, class_3419.field_15248, 1.0F, 1.0F);

        // Targets are gathered around the attacking player, not the victim. Each one is damaged
        // with a source built from the player.
        AbilityUtils.aoeTargets(player, range).forEach(entity -> {
            entity.method_5643(player.method_48923().method_48802(player), damage);
        });

        // Particles centre on the victim at half its height and spread horizontally by the same
        // range used for targeting.
        if (player.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11227,
                    victim.method_23317(), victim.method_23323(0.5), victim.method_23321(),
                    15, range, 0.5, range, 0.0);
            serverWorld.method_14199(class_2398.field_11205,
                    victim.method_23317(), victim.method_23323(0.5), victim.method_23321(),
                    30, range, 0.5, range, 0.1);
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Any entity that is not a player is always blocked.
        if (livingEntity instanceof class_1657 player) {

            if (weapon == null || weapon.isEmpty()) {
                return true;
            }

            // checkItem is called twice here, and each call builds a new stack from the weapon id.
            if (checkItem().isEmpty()) {
                return true;
            }

            class_1799 equipItem = checkItem().get();
            class_1799 heldItem = player.method_6118(class_1304.field_6173);

            if (equipItem.method_7909() == null) {
                return true;
            }

            if (heldItem != null && heldItem.method_7909() != null) {
               // The result depends only on this comparison between the configured stack and the
               // main-hand stack.
               return !class_1799.method_7984(equipItem, heldItem);
            }

            return true;
        }

        return true;
    }

    public Optional<class_1799> checkItem() {

        Optional<class_1799> checkedItem = Optional.empty();

        if (weapon == null) return checkedItem;

        // Surrounding whitespace in the configured id is ignored before parsing.
        String itemIdentifier = weapon.trim();
        try {
            class_2960 id = class_2960.method_12829(itemIdentifier);
            if (id == null) return checkedItem;

            class_1792 item = class_7923.field_41178.method_10223(id);
            // A lookup that yields field_8162 is treated as no weapon, which leaves the Optional
            // empty.
            if (item == class_1802.field_8162) return checkedItem;

            class_1799 stack = new class_1799(item, 1);

            checkedItem = Optional.of(stack);
        } catch (Exception ignored) {}

        return checkedItem;
    }
}
