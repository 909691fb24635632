/*
 * Registers the mod's own blocks as static fields while the class loads. Each block goes into the
 * block registry under the mod's namespace. The block is then wrapped in a plain block item, which
 * is registered under the same id and added to ItemRegistry.ingredients. Calling the empty init
 * forces that loading, and with it every registration, at a chosen moment.
 */
package bond.thematic.api.registries.block;

import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.block.BlockWaveSpawner;
import bond.thematic.mod.block.decoration.BlockDumpster;
import bond.thematic.mod.block.decoration.BlockKitchenAppliance;
import bond.thematic.mod.block.decoration.BlockTrashCan;
import bond.thematic.mod.block.entity.screen.MicrowaveScreenHandler;
import bond.thematic.mod.block.entity.screen.OvenScreenHandler;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * Registers blocks, and holds the mod's own blocks (the statues are registered with their
 * block-entity types in ThematicBlockEntities).
 */
public class BlockRegistry {
    /**
     * The fields are registered one by one in declaration order during class initialisation. Each
     * block gets its own fresh settings object from the same call.
     */
    public static final class_2248 TRASH_CAN = register("trash_can", new BlockTrashCan(class_4970.class_2251.method_9637()));
    public static final class_2248 DUMPSTER = register("dumpster", new BlockDumpster(class_4970.class_2251.method_9637()));
    public static final class_2248 WAVE_SPAWNER = register("wave_spawner", new BlockWaveSpawner(class_4970.class_2251.method_9637()));
    /**
     * The microwave and the oven share one block class and differ only in the screen-handler
     * factory passed in.
     */
    public static final class_2248 MICROWAVE = register("microwave", new BlockKitchenAppliance(class_4970.class_2251.method_9637(), MicrowaveScreenHandler::new));
    public static final class_2248 OVEN = register("oven", new BlockKitchenAppliance(class_4970.class_2251.method_9637(), OvenScreenHandler::new));

    public static class_2248 registerBlock(class_2960 id, class_2248 block) {
        // This registers only the block and returns it. It makes no item; register adds that.
        return class_2378.method_10230(class_7923.field_41175, id, block);
    }

    /**
     * Registers thematic:<id> as a block with a plain block item, listed in ItemRegistry.ingredients.
     */
    public static class_2248 register(String id, class_2248 block) {
        // The bare id is namespaced with Thematic.MOD_ID, so "oven" becomes MOD_ID:oven for both
        // the block and its item.
        class_2960 identifier = new class_2960(Thematic.MOD_ID, id);
        registerBlock(identifier, block);
        // The block is registered first, then its item under the same identifier. The item that
        // registerItem returns is what goes into the ingredients list.
        ItemRegistry.ingredients.add(ItemRegistry.registerItem(new class_1747(block, new class_1792.class_1793()), identifier));
        // The block passed in is returned, so each field initialiser can assign it directly.
        return block;
    }

    /**
     * Loading the class registers the blocks above.
     */
    public static void init() {
    }
}
