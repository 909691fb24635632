/*
 * Checks one event for each combining rule: first the result with no listener, then the order of
 * calls and the result once listeners are added. Listeners are registered on static events and
 * stay for the rest of the run, so in each test the no-listener check must come before any
 * registration.
 */
package bond.thematic.api.callbacks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Each way the events combine their listeners, and each coded default with no listener. */
class CallbacksTest {
    @Test
    void firstOnlyAsksTheFirstListener() {
        // With no listener the flying event answers false.
        assertFalse(FlyingCallback.EVENT.invoker().interact(null));
        List<String> called = new ArrayList<>();
        FlyingCallback.EVENT.register(player -> { called.add("a"); return false; });
        FlyingCallback.EVENT.register(player -> { called.add("b"); return true; });
        // The answer is false, from "a", though "b" would answer true, and the called list shows
        // "b" never ran.
        assertFalse(FlyingCallback.EVENT.invoker().interact(null));
        assertEquals(List.of("a"), called);
    }

    @Test
    void anyTrueStopsAtTheFirstTrue() {
        assertFalse(HitEntityCallback.EVENT.invoker().interact(null, null, null, 1f));
        List<String> called = new ArrayList<>();
        HitEntityCallback.EVENT.register((attacker, target, source, amount) -> { called.add("a"); return false; });
        HitEntityCallback.EVENT.register((attacker, target, source, amount) -> { called.add("b"); return true; });
        HitEntityCallback.EVENT.register((attacker, target, source, amount) -> { called.add("c"); return true; });
        // "a" answers false, so the invoker goes on; "b" answers true and ends the call, so "c" is
        // never reached.
        assertTrue(HitEntityCallback.EVENT.invoker().interact(null, null, null, 1f));
        assertEquals(List.of("a", "b"), called);
    }

    @Test
    void firstNonPassWins() {
        // The no-listener result is the same value the first listener returns; that listener is
        // passed over, and the second's field_5814 wins over the third's field_5812.
        assertEquals(class_1269.field_5811, JumpCallback.EVENT.invoker().interact(null));
        JumpCallback.EVENT.register(entity -> class_1269.field_5811);
        JumpCallback.EVENT.register(entity -> class_1269.field_5814);
        JumpCallback.EVENT.register(entity -> class_1269.field_5812);
        assertEquals(class_1269.field_5814, JumpCallback.EVENT.invoker().interact(null));
    }

    @Test
    void firstNonNullWinsElseTheGivenValue() {
        // Two separate stacks, so assertSame can tell which one came back.
        class_1799 original = new class_1799(null, 0);
        class_1799 replaced = new class_1799(null, 0);
        assertSame(original, PlayerInventoryScanCallback.EVENT.invoker().interact(null, original));
        // TeamColorCallback with no listener gives null rather than a default value.
        assertNull(TeamColorCallback.EVENT.invoker().interact(null));
        PlayerInventoryScanCallback.EVENT.register((player, stack) -> null);
        PlayerInventoryScanCallback.EVENT.register((player, stack) -> replaced);
        // The first listener's null is skipped and the second's stack is returned in place of the
        // one given.
        assertSame(replaced, PlayerInventoryScanCallback.EVENT.invoker().interact(null, original));
    }

    @Test
    void allListenersRunInOrder() {
        // With no listener the call does nothing and must not throw.
        FallCallback.EVENT.invoker().interact(null);
        List<String> called = new ArrayList<>();
        FallCallback.EVENT.register(entity -> called.add("a"));
        FallCallback.EVENT.register(entity -> called.add("b"));
        FallCallback.EVENT.invoker().interact(null);
        assertEquals(List.of("a", "b"), called);
    }
}
