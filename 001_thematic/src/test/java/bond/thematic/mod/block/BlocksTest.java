/*
 * Checks the decoration and kitchen blocks on a fresh server world. world() builds that world, and
 * player() joins players at y 64. place() sets a block's placement state for a north-facing click
 * and runs its on-placed hook; use() calls the block's use method with the main hand. The trash
 * can test covers its handler and client screen, deletion of a shift-clicked stack, and a lid that
 * follows non-spectator viewers. It also checks that the two-block dumpster shares one inventory.
 * The other tests check each statue's block entity type and texture id, and the microwave and oven
 * handler types and screens.
 */
package bond.thematic.mod.block;

import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.block.decoration.BlockDumpster;
import bond.thematic.mod.block.decoration.BlockTrashCan;
import bond.thematic.mod.block.entity.screen.MicrowaveScreen;
import bond.thematic.mod.block.entity.screen.MicrowaveScreenHandler;
import bond.thematic.mod.block.entity.screen.OvenScreen;
import bond.thematic.mod.block.entity.screen.OvenScreenHandler;
import bond.thematic.mod.block.entity.screen.ThematicScreenHandlers;
import bond.thematic.mod.block.entity.screen.TrashCanScreen;
import bond.thematic.mod.block.entity.screen.TrashCanScreenHandler;
import bond.thematic.mod.block.entity.statue.BlockEntityStatue;

import host.Launcher;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_3929;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class BlocksTest {
    // The host's part: a fresh server world, players, placing (looking north), using.
    static class_3218 world() throws ReflectiveOperationException {
        Launcher.boot();
        // A new server for each test, so blocks and playedSounds start empty.
        return new MinecraftServer().method_30002();
    }

    static class_3222 player(class_3218 world, String name, double x, double z) {
        class_3222 player = new class_3222(world, name);
        player.method_5814(x, 64, z);
        world.method_8503().method_3760().join(player);
        return player;
    }

    static void place(class_3218 world, class_2248 block, class_2338 pos, class_1657 player) {
        class_2680 state = block.method_9605(new class_1750(world, player, pos, class_2350.field_11043));
        world.method_8652(pos, state, 3);
        block.method_9567(world, pos, state, player, class_1799.field_8037);
    }

    static void use(class_3218 world, class_2338 pos, class_1657 player) {
        class_2680 state = world.method_8320(pos);
        state.method_26204().method_9534(state, world, pos, player, class_1268.field_5808, null);
    }

    static boolean open(class_3218 world, class_2338 pos) {
        // Reads the OPEN property of whatever block is at pos, which serves both the trash can and
        // each dumpster half.
        return world.method_8320(pos).method_11654(BlockTrashCan.OPEN);
    }

    static void tick(class_3218 world, int ticks) {
        for (int i = 0; i < ticks; i++) world.tickWorld();
    }

    @Test
    void trashCanAndDumpsterDestroyItemsAndTheirLidsFollowTheViewers() throws Exception {
        class_3218 world = world();
        class_3222 alex = player(world, "Alex", 0.5, 2.5);
        class_2338 can = new class_2338(0, 64, 0);
        place(world, BlockRegistry.TRASH_CAN, can, alex);
        use(world, can, alex);
        TrashCanScreenHandler handler = (TrashCanScreenHandler) alex.field_7512;
        // The handler's inventory is the can's block entity itself.
        assertSame(world.method_8321(can), handler.getInventory());
        assertTrue(open(world, can));
        // Opening plays exactly one sound.
        assertEquals(List.of(class_3417.field_15082), world.playedSounds);
        // The client shows the trash can's screen (the window is 427x240, the background 176x133);
        // a shift-click on the first hotbar slot (8, 109) moves its stack into the trash.
        TrashCanScreen screen = (TrashCanScreen) class_3929.getProvider(ThematicScreenHandlers.TRASH_CAN).create(handler, alex.method_31548(), null);
        class_310.method_1551().method_1507(screen);
        alex.method_31548().field_7547.set(0, new class_1799(new class_1792(new class_1792.class_1793()), 5));
        // shiftDown is static, so it is reset right after the click to keep it from affecting
        // later clicks.
        class_437.shiftDown = true;
        assertTrue(screen.method_25402(125 + 8, 53 + 109, 0));
        class_437.shiftDown = false;
        assertTrue(alex.method_31548().field_7547.get(0).method_7960());
        // Neither the player's slot nor the can's first slot holds the stack afterwards.
        assertTrue(handler.field_7761.get(0).method_7677().method_7960());
        // Twelve ticks with the viewer still present leave the lid open.
        tick(world, 12);
        assertTrue(open(world, can));
        alex.method_7346();
        assertFalse(open(world, can));
        // Closing plays a second, different sound.
        assertEquals(class_3417.field_15131, world.playedSounds.get(1));

        tick(world, 6);
        class_3222 ghost = player(world, "Ghost", 1.5, 2.5);
        // A spectator gets the handler, but the lid stays shut and the sound count stays at 2.
        ghost.spectator = true;
        use(world, can, ghost);
        tick(world, 12);
        assertInstanceOf(TrashCanScreenHandler.class, ghost.field_7512);
        assertFalse(open(world, can));
        assertEquals(2, world.playedSounds.size());

        class_2338 lower = new class_2338(4, 64, 0);
        class_2338 upper = lower.method_10084();
        place(world, BlockRegistry.DUMPSTER, lower, alex);
        // Using the upper half opens the lower half's inventory.
        use(world, upper, alex);
        assertSame(world.method_8321(lower), ((TrashCanScreenHandler) alex.field_7512).getInventory());
        assertTrue(open(world, lower) && open(world, upper));
        alex.method_7346();
        assertFalse(open(world, lower) || open(world, upper));
        world.method_8652(upper, class_2246.field_10124.method_9564(), 3);
        // Clearing the upper half removes the lower half as well.
        assertTrue(world.method_8320(lower).method_26215());
    }

    @Test
    void eachStatuePlacesWithItsBlockEntityAndTexture() throws Exception {
        class_3218 world = world();
        List<String> heroes = List.of("aquaman", "batman", "black_canary", "flash", "green_arrow", "green_lantern", "hawkgirl",
                "martian_manhunter", "superman", "wonder_woman");
        // Each name gives the id thematic:<name>_statue, placed one per x along the row.
        for (int i = 0; i < heroes.size(); i++) {
            class_2960 id = new class_2960("thematic", heroes.get(i) + "_statue");
            class_2338 pos = new class_2338(i, 64, 0);
            // Placed with a null player.
            place(world, class_7923.field_41175.method_10223(id), pos, null);
            BlockEntityStatue statue = (BlockEntityStatue) world.method_8321(pos);
            assertSame(class_7923.field_41181.method_10223(id), statue.method_11017());
            // Texture id is thematic:textures/block/<name>_statue.png.
            assertEquals(new class_2960("thematic", "textures/block/" + heroes.get(i) + "_statue.png"), statue.getTexture());
        }
    }

    @Test
    void microwaveAndOvenOpenTheirHandlersAndScreens() throws Exception {
        class_3218 world = world();
        class_3222 alex = player(world, "Alex", 0.5, 2.5);
        class_2338 pos = new class_2338(0, 64, 0);
        place(world, BlockRegistry.MICROWAVE, pos, alex);
        use(world, pos, alex);
        MicrowaveScreenHandler microwave = (MicrowaveScreenHandler) alex.field_7512;
        // Reuses pos, so the oven replaces the microwave after the microwave's handler is
        // captured.
        place(world, BlockRegistry.OVEN, pos, alex);
        use(world, pos, alex);
        OvenScreenHandler oven = (OvenScreenHandler) alex.field_7512;
        assertSame(ThematicScreenHandlers.MICROWAVE, microwave.method_17358());
        assertSame(ThematicScreenHandlers.OVEN, oven.method_17358());
        // The providers build these screens with a null inventory and title.
        assertInstanceOf(MicrowaveScreen.class, class_3929.getProvider(ThematicScreenHandlers.MICROWAVE).create(microwave, null, null));
        assertInstanceOf(OvenScreen.class, class_3929.getProvider(ThematicScreenHandlers.OVEN).create(oven, null, null));
    }
}
