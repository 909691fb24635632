/*
 * Checks that constructing a BasicBlock registers its block and its item under thematic:test_ore,
 * adds the item to ItemRegistry.ingredients, and gives it a GeckoLib renderer with the
 * textures/block/test_ore.png texture. It then checks BlockItemNoGlint: an enchanted stack reports
 * false from method_7886, and method_7709 allows the placement until Alex holds that stack in
 * class_1304.field_6171, after which it refuses.
 */
package bond.thematic.api.registries.block;

import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.api.registries.block.client.ThematicBlockItemRenderer;
import bond.thematic.api.registries.item.ItemRegistry;

import host.Launcher;

import net.minecraft.class_1304;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4970;
import net.minecraft.class_6019;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.client.RenderProvider;

class BasicBlockTest {
    @Test
    void basicBlockRegistersWithItsGeckoLibItemAndNoGlintItemGuardsPlacement() throws Exception {
        Launcher.boot();
        BasicBlock basic = new BasicBlock("test_ore", class_4970.class_2251.method_9637(), class_6019.method_15366(1, 3));
        class_2960 id = new class_2960("thematic", "test_ore");
        assertSame(basic.getBlock(), class_7923.field_41175.method_10223(id));
        assertSame(basic.item, class_7923.field_41178.method_10223(id));
        assertTrue(ItemRegistry.ingredients.contains(basic.item));
        ThematicBlockItemRenderer renderer = (ThematicBlockItemRenderer) ((RenderProvider) basic.item.getRenderProvider().get()).getCustomRenderer();
        assertEquals(new class_2960("thematic", "textures/block/test_ore.png"), renderer.getGeoModel().getTextureResource(basic.item));

        BlockItemNoGlint noGlint = new BlockItemNoGlint(basic.block, new class_1792.class_1793());
        class_1799 enchanted = new class_1799(noGlint);
        // The stack gets an Enchantments entry holding an empty class_2487, so method_7886 is
        // tested on a stack that has that key.
        enchanted.method_7948().method_10566("Enchantments", new class_2487());
        assertFalse(noGlint.method_7886(enchanted));
        class_3218 world = new MinecraftServer().method_30002();
        class_3222 alex = new class_3222(world, "Alex");
        // The same placement context is used for both checks; only what Alex holds in field_6171
        // changes between them.
        class_1750 placing = new class_1750(world, alex, new class_2338(0, 64, 0), null);
        assertTrue(noGlint.method_7709(placing, basic.block.method_9564()));
        alex.method_5673(class_1304.field_6171, enchanted);
        assertFalse(noGlint.method_7709(placing, basic.block.method_9564()));
    }
}
