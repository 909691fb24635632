/*
 * Exercises the duelist suit's passive_cycle combo on a running server. Each weapon hit increments
 * a counter stored on the target under COUNT, and a gap of 31 ticks restarts it. The fifth hit
 * plays a sound, deals 6 to the target and to a player within range 3, plays a kick animation on
 * the attacker's own client, and resets the count. start() rebuilds the server and the suited,
 * armed attacker before each test. join() places more players along x, and hit() fires the hit
 * event before dealing damage.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.event.EventBus;
import bond.thematic.api.minecraftApi.PlayerAnimationAccess;
import bond.thematic.api.network.AnimationPacketHandlerTest;
import bond.thematic.api.registries.armors.PackLoaderTest;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.util.AbilityUtils;

import host.Launcher;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PassiveCycleAbilityTest {
    /**
     * Key of the counter on the hit entity, read through AbilityUtils.getInteger.
     */
    static final String COUNT = "cycleHitpassive_cycle";
    class_3218 world;
    class_3222 duelist;

    /** A started server; a player in the duelist suit (passive_cycle, iron sword) joins it, sword in hand. */
    @BeforeEach
    void start() throws Exception {
        PackLoaderTest.freshStart();
        Launcher.startServer();
        // The world every joined player is created in.
        world = Launcher.server.method_30002();
        duelist = join("Duelist", 0);
        // Chest slot gets the suit; main-hand slot field_6173 gets the item the combo counts.
        duelist.method_5673(class_1304.field_6174, new class_1799(ArmorRegistry.getArmor("duelist")));
        duelist.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
    }

    class_3222 join(String name, double x) {
        class_3222 player = new class_3222(world, name);
        // Only x varies. Near at 2.5 is within 3 of both the duelist and the victim; Far at 10 is
        // beyond 3 of either.
        player.method_5814(x, 0, 0);
        Launcher.server.method_3760().join(player);
        return player;
    }

    /** A melee hit for 1: the stand-in host applies no mixins, so this does what LivingEntityDamageMixin does, then the damage. */
    void hit(class_1309 target) {
        class_1282 source = duelist.method_48923().method_48802(duelist);
        // Damage is dealt only when fireHitEntity returns false, so a handler that cancels the hit
        // also cancels the damage.
        if (!EventBus.fireHitEntity(source.method_5529(), target, source, 1f)) target.method_5643(source, 1f);
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) Launcher.server.method_3748(() -> true);
    }

    @Test
    void fifthHitWithinTheTimeoutRunsTheSpecialAndStartsOver() throws Exception {
        class_3222 victim = join("Victim", 1);
        class_3222 near = join("Near", 2.5);
        class_3222 far = join("Far", 10);
        // The duelist's own client, watching from behind, shows the animation on its body.
        class_310 client = class_310.method_1551();
        // Gives the client a world and a local player carrying the duelist's id, so the duelist's
        // animation lands on this player. The perspective set here is switched back at the end of
        // the test.
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687, "Duelist");
        client.field_1724.method_5826(duelist.method_5667());
        client.field_1687.method_8649(client.field_1724);
        client.field_1690.method_31043(class_5498.field_26665);

        for (int i = 1; i <= 4; i++) {
            hit(victim);
            assertEquals(i, AbilityUtils.getInteger(victim, COUNT));
            // 30 ticks between hits, the longest gap that keeps the combo, as the second test
            // shows.
            ticks(30);
        }
        // Four hits for 1 each: 20 - 4 = 16. Nobody else is hurt and no sound has played yet.
        assertEquals(16f, victim.method_6032());
        assertEquals(20f, near.method_6032());
        assertTrue(world.playedSounds.isEmpty());

        hit(victim);
        assertEquals(0, AbilityUtils.getInteger(victim, COUNT), "the special starts the count over");
        assertEquals(List.of(class_3417.field_15016), world.playedSounds);
        // 20 - 5 - 6 = 9.
        assertEquals(20f - 5 - 6, victim.method_6032(), "five hits and the special's 6");
        // Near takes only the special's 6: 20 - 6 = 14. The duelist is not hurt.
        assertEquals(14f, near.method_6032(), "within range 3");
        assertEquals(20f, far.method_6032());
        assertEquals(20f, duelist.method_6032());
        AnimationPacketHandlerTest.drain();
        // drain delivers the queued animation packets before the client player's layers are
        // counted.
        assertEquals(1, AnimationPacketHandlerTest.layers(PlayerAnimationAccess.getPlayerAnimLayer(client.field_1724)).size(), "kick plays");

        hit(victim);
        assertEquals(1, AbilityUtils.getInteger(victim, COUNT));
        // Restores the perspective so later tests on the shared client start from field_26664.
        client.field_1690.method_31043(class_5498.field_26664);
    }

    @Test
    void aLongerGapRestartsTheCountAndOnlyTheWeaponCounts() {
        class_3222 victim = join("Victim", 1);
        hit(victim);
        ticks(30);
        hit(victim);
        // After a 30-tick gap the count goes from 1 to 2; after 31 ticks, the next hit starts
        // again at 1.
        assertEquals(2, AbilityUtils.getInteger(victim, COUNT), "30 ticks keep the combo");
        ticks(31);
        hit(victim);
        assertEquals(1, AbilityUtils.getInteger(victim, COUNT), "31 ticks restart it");

        // An empty stack and then a suit item in the main hand; neither hit moves the count from
        // 1.
        duelist.method_5673(class_1304.field_6173, class_1799.field_8037);
        hit(victim);
        duelist.method_5673(class_1304.field_6173, new class_1799(ArmorRegistry.getArmor("sky_guard")));
        hit(victim);
        assertEquals(1, AbilityUtils.getInteger(victim, COUNT), "empty hand or another item: no count");
        // All five hits of 1 land, whether counted or not.
        assertEquals(20f - 5, victim.method_6032(), "the hits still land");
    }
}
