/*
 * Checks the suit-level events with a sky_guard suit, a stack of it and a client player: first
 * each coded default with no listener, then how added listeners combine. AttackCooldownCallback
 * keeps the largest cooldown until a result flagged true ends the run. LightUpdateCallback asks
 * only its first listener. PlayerAttackCallback answers true when any listener does. freshStart
 * runs before the registry lookup for the suit.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.PackLoaderTest;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.minecraft.class_1799;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SuitCallbacksTest {
    @Test
    void suitCallbacksCombineTheirListenersAsCoded() throws Exception {
        PackLoaderTest.freshStart();
        ThematicArmor armor = ArmorRegistry.getArmor("sky_guard");
        class_1799 stack = new class_1799(armor);
        class_746 player = new class_746(null, "Caller");

        // No listeners: the coded defaults.
        assertEquals(0f, AttackCooldownCallback.EVENT.invoker().interact(armor, stack, player, 1f).attackCooldown);
        assertFalse(BlockEntityRendererCallback.PRE.invoker().interact(armor, stack, player, null, 0f, null, null));
        assertFalse(BlockStateRenderCallback.POST.invoker().interact(armor, stack, player));
        assertEquals(0f, LightUpdateCallback.EVENT.invoker().interact(armor, player));
        assertFalse(OutlineCallback.EVENT.invoker().interact(armor, stack, player, player));

        // Running max, then an override ends it.
        for (float cooldown : new float[]{5f, 8f, 3f}) {
            AttackCooldownCallback.EVENT.register((a, s, p, t) -> new AttackCooldownCallback.AttackCooldown(cooldown, false));
        }
        // Cooldowns of 5, 8 and 3 give 8, the largest of the three.
        assertEquals(8f, AttackCooldownCallback.EVENT.invoker().interact(armor, stack, player, 1f).attackCooldown);
        AttackCooldownCallback.EVENT.register((a, s, p, t) -> new AttackCooldownCallback.AttackCooldown(2f, true));
        AttackCooldownCallback.EVENT.register((a, s, p, t) -> new AttackCooldownCallback.AttackCooldown(20f, false));
        // The flagged 2 replaces the running 8 and ends the run, so the later 20, though larger,
        // does not count.
        assertEquals(2f, AttackCooldownCallback.EVENT.invoker().interact(armor, stack, player, 1f).attackCooldown);

        // First only: the second listener is never asked.
        LightUpdateCallback.EVENT.register((a, p) -> 7f);
        // fail throws an AssertionError, so this test would stop if the second listener were ever
        // called.
        LightUpdateCallback.EVENT.register((a, p) -> fail("second listener called"));
        assertEquals(7f, LightUpdateCallback.EVENT.invoker().interact(armor, player));

        // Any true.
        PlayerAttackCallback.EVENT.register((a, s, p, t) -> false);
        PlayerAttackCallback.EVENT.register((a, s, p, t) -> true);
        // The first listener's false does not decide; the second's true makes the whole call true.
        assertTrue(PlayerAttackCallback.EVENT.invoker().interact(armor, stack, player, player));
    }
}
