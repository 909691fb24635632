/*
 * Exercises the wave spawner block in a booted server world. spawner() places the block, queues
 * two waves of test grunts and registers a three-item completion loot table. activate() adds a
 * player nearby and ticks once, and killWave() kills every living grunt and ticks so the spawner
 * can move on. The tests check wave order and which spawner owns each grunt, the completion drop,
 * and the cooldown and reset messages for players with and without permission level 2. They also
 * check per-player cooldown, the refusal to reset mid-combat, and that NBT written by one block
 * entity resumes the wave in a new one. Each test builds its own world.
 */
package bond.thematic.mod.block;

import static bond.thematic.mod.block.BlocksTest.place;
import static bond.thematic.mod.block.BlocksTest.player;
import static bond.thematic.mod.block.BlocksTest.use;
import static bond.thematic.mod.block.BlocksTest.world;
import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.mod.block.entity.BlockEntityWaveSpawner;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_52;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class WaveSpawnerTest {
    /**
     * Minimal mob subclass that only forwards to the parent constructor, giving the tests a type
     * of their own that they can count with grunts() and kill with killWave().
     */
    static class Grunt extends class_1308 {
        Grunt(class_1299<Grunt> type, class_1937 world) {
            super(type, world);
        }
    }

    /**
     * Registered once, at class load, under thematic:test_grunt. Both waves list this type, and
     * grunts() searches for Grunt instances, so the two refer to the same registration.
     */
    static final class_1299<Grunt> GRUNT = class_2378.method_10230(class_7923.field_41177, new class_2960("thematic", "test_grunt"),
            new class_1299<>("thematic:test_grunt", Grunt::new));
    /**
     * Id under which spawner() registers the loot table, and which the NBT round trip in the last
     * test must give back unchanged.
     */
    static final class_2960 LOOT = new class_2960("thematic", "test_loot");

    // Two waves (two grunts, then one); three items of completion loot.
    static BlockEntityWaveSpawner spawner(class_3218 world, class_2338 pos) {
        place(world, BlockRegistry.WAVE_SPAWNER, pos, null);
        BlockEntityWaveSpawner spawner = (BlockEntityWaveSpawner) world.method_8321(pos);
        spawner.addWave(List.of(GRUNT, GRUNT));
        spawner.addWave(List.of(GRUNT));
        spawner.setCompletionLootTable(LOOT);
        // Puts a table straight into the server's loot table map under LOOT. It holds one stack of
        // count 3 of a newly built item, which is why the first test expects a drop of count 3.
        world.method_8503().method_3857().put(LOOT, new class_52(List.of(new class_1799(new class_1792(new class_1792.class_1793()), 3))));
        return spawner;
    }

    // A player joins two blocks east of the spawner, which starts on the next tick.
    static class_3222 activate(class_3218 world, class_2338 pos, String name) {
        class_3222 player = player(world, name, pos.method_10263() + 2.5, 0.5);
        // Activation happens on this tick, so callers already see the first wave when the method
        // returns; for the default setup that is two grunts.
        world.tickWorld();
        return player;
    }

    static List<Grunt> grunts(class_3218 world, class_2338 pos) {
        // Searches a box grown by 8 blocks on every side of the spawner block. The filter drops
        // grunts that killWave has set to zero health, which is why the count falls from two to
        // one between waves.
        return world.method_8390(Grunt.class, new class_238(pos).method_1014(8), Grunt::method_5805);
    }

    static void killWave(class_3218 world, class_2338 pos) {
        // Every grunt found is set to zero health first. The following tick is what lets the
        // spawner see the wave cleared and then spawn the next one or finish.
        grunts(world, pos).forEach(grunt -> grunt.method_6033(0f));
        world.tickWorld();
    }

    static String lastMessage(class_1657 player) {
        // Reads the newest entry of the player's message list; with no messages yet, size() - 1 is
        // -1 and get throws.
        return player.messages.get(player.messages.size() - 1).getString();
    }

    @Test
    void wavesSpawnInTurnDropLootAndCoolDown() throws Exception {
        class_3218 world = world();
        class_2338 pos = new class_2338(0, 64, 0);
        BlockEntityWaveSpawner spawner = spawner(world, pos);
        class_3222 alex = activate(world, pos, "Alex");
        assertEquals(2, grunts(world, pos).size());
        // Every grunt of the first wave must carry this spawner's position in its entity
        // component.
        assertTrue(grunts(world, pos).stream().allMatch(grunt -> EntityComponents.WAVE_SPAWNER_ENTITY.get(grunt).belongsToSpawner(pos)));
        killWave(world, pos);
        assertEquals(1, grunts(world, pos).size());
        killWave(world, pos);
        // Once the second and last wave dies, the spawner is no longer activated and the item
        // entity within 2 blocks holds the whole stack of 3.
        assertFalse(spawner.isActivated());
        assertEquals(3, world.method_18467(class_1542.class, new class_238(pos).method_1014(2)).get(0).method_6983().method_7947());

        use(world, pos, alex);
        assertEquals("You've already looted this spawner!", lastMessage(alex));
        // A second player with no permission is told the remaining cooldown, shown as 1h 0m,
        // rather than the already-looted text Alex gets.
        class_3222 admin = player(world, "Admin", 40.5, 0.5);
        use(world, pos, admin);
        assertEquals("This spawner is on cooldown for 1h 0m", lastMessage(admin));
        admin.permissionLevel = 2;
        // Cleared before the use so the assertion below proves that clearing the cooldown itself
        // marked the block entity dirty.
        spawner.markedDirty = false;
        use(world, pos, admin);
        assertEquals("Cooldown cleared. Spawner is now ready.", lastMessage(admin));
        assertTrue(spawner.markedDirty && !spawner.getLogic().isOnCooldown());

        // A tick runs between the cooldown clear and the reset. A reset needs two uses in quick
        // succession: the first only asks for confirmation, and the second deactivates the spawner
        // and leaves no grunts alive nearby.
        world.tickWorld();
        use(world, pos, admin);
        assertEquals("Right-click again quickly to reset the wave spawner", lastMessage(admin));
        use(world, pos, admin);
        assertEquals("Wave spawner has been reset.", lastMessage(admin));
        assertTrue(!spawner.isActivated() && grunts(world, pos).isEmpty());

        class_2680 state = world.method_8320(pos);
        // Calls the block's drop hook with an empty tool stack and the flag true; the entity it
        // leaves within 2 blocks must carry between 15 and 43 xp inclusive.
        state.method_26204().method_9565(state, world, pos, class_1799.field_8037, true);
        int xp = world.method_18467(class_1303.class, new class_238(pos).method_1014(2)).get(0).method_5919();
        assertTrue(xp >= 15 && xp <= 43, "xp " + xp);
    }

    @Test
    void perPlayerCooldownHoldsBackOnlyTheLooters() throws Exception {
        class_3218 world = world();
        class_2338 pos = new class_2338(100, 64, 0);
        BlockEntityWaveSpawner spawner = spawner(world, pos);
        // With this cooldown config, finishing both waves and ticking leaves the spawner neither
        // activated nor on its own cooldown, so a new player, Bea, starts it again straight away.
        spawner.setCooldownConfig(3600, true, false);
        activate(world, pos, "Alex");
        killWave(world, pos);
        killWave(world, pos);
        world.tickWorld();
        assertFalse(spawner.isActivated() || spawner.getLogic().isOnCooldown());
        activate(world, pos, "Bea");
        assertTrue(spawner.isActivated());
    }

    @Test
    void survivalPlayerMayNotResetMidCombat() throws Exception {
        class_3218 world = world();
        class_2338 pos = new class_2338(200, 64, 0);
        BlockEntityWaveSpawner spawner = spawner(world, pos);
        class_3222 alex = activate(world, pos, "Alex");
        killWave(world, pos);
        // The first use only asks for confirmation. The second is refused because Alex lacks
        // permission while a wave is running, so the spawner stays active. The third use lands
        // inside the reset cooldown and gets the wait message.
        use(world, pos, alex);
        use(world, pos, alex);
        assertEquals("You don't have permission to reset this wave spawner during combat.", lastMessage(alex));
        assertTrue(spawner.isActivated());
        use(world, pos, alex);
        assertEquals("Wave spawner is on reset cooldown. Please wait.", lastMessage(alex));
    }

    @Test
    void stateReadsBackWithoutAWorldAndResumesTheWave() throws Exception {
        class_3218 world = world();
        class_2338 pos = new class_2338(300, 64, 0);
        spawner(world, pos);
        activate(world, pos, "Alex");
        // NBT taken from the live, activated spawner while its first wave is in progress.
        class_2487 nbt = world.method_8321(pos).method_38244();

        class_2680 state = world.method_8320(pos);
        // Built with no world, so the read below must restore activation, wave progress, the wave
        // count and the loot id from the NBT alone.
        BlockEntityWaveSpawner loaded = new BlockEntityWaveSpawner(pos, state);
        loaded.method_11014(nbt);
        assertTrue(loaded.isActivated() && loaded.isWaveInProgress());
        assertEquals(2, loaded.getTotalWaves());
        assertEquals(LOOT, loaded.getCompletionLootTable());
        // serverTick is called directly on the loaded copy once it has the world and the live
        // grunts are dead; clearing the first wave leaves the current-wave counter at 1.
        loaded.method_31662(world);
        grunts(world, pos).forEach(grunt -> grunt.method_6033(0f));
        BlockEntityWaveSpawner.serverTick(world, pos, state, loaded);
        assertEquals(1, loaded.getCurrentWave());
    }
}
