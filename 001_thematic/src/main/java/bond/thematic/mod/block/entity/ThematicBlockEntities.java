/*
 * Registers the mod's block-entity types as static fields when the class loads, each tied to the
 * blocks allowed to carry it. The trash-can type is shared by two blocks. Each statue call first
 * registers a new statue block and then a matching type under one id. Thematic calls init() after
 * BlockRegistry.init().
 */
package bond.thematic.mod.block.entity;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.block.decoration.BlockStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityAquamanStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityBatmanStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityBlackCanaryStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityFlashStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityGreenArrowStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityGreenLanternStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityHawkgirlStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityMartianManhunterStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityStatue;
import bond.thematic.mod.block.entity.statue.BlockEntitySupermanStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityWonderWomanStatue;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * The mod's block-entity types. The trash can type serves both the trash can and the dumpster;
 * each statue type is registered with its own block, thematic:<hero>_statue.
 */
public class ThematicBlockEntities {
    /**
     * A block-entity type attaches only to the blocks listed here, so a new trash block must be
     * added to this list.
     */
    public static final class_2591<BlockEntityTrashCan> TRASH_CAN_ENTITY = register("trash_can", BlockEntityTrashCan::new, BlockRegistry.TRASH_CAN, BlockRegistry.DUMPSTER);
    public static final class_2591<BlockEntityWaveSpawner> WAVE_SPAWNER_ENTITY = register("wave_spawner", BlockEntityWaveSpawner::new, BlockRegistry.WAVE_SPAWNER);

    /**
     * Static fields initialise from top to bottom, so the statue blocks are registered in this
     * order.
     */
    public static final class_2591<BlockEntityAquamanStatue> AQUAMAN_STATUE = statue("aquaman", BlockEntityAquamanStatue::new);
    public static final class_2591<BlockEntityBatmanStatue> BATMAN_STATUE = statue("batman", BlockEntityBatmanStatue::new);
    public static final class_2591<BlockEntityBlackCanaryStatue> BLACK_CANARY_STATUE = statue("black_canary", BlockEntityBlackCanaryStatue::new);
    public static final class_2591<BlockEntityFlashStatue> FLASH_STATUE = statue("flash", BlockEntityFlashStatue::new);
    public static final class_2591<BlockEntityGreenArrowStatue> GREEN_ARROW_STATUE = statue("green_arrow", BlockEntityGreenArrowStatue::new);
    public static final class_2591<BlockEntityGreenLanternStatue> GREEN_LANTERN_STATUE = statue("green_lantern", BlockEntityGreenLanternStatue::new);
    public static final class_2591<BlockEntityHawkgirlStatue> HAWKGIRL_STATUE = statue("hawkgirl", BlockEntityHawkgirlStatue::new);
    public static final class_2591<BlockEntityMartianManhunterStatue> MARTIAN_MANHUNTER_STATUE = statue("martian_manhunter", BlockEntityMartianManhunterStatue::new);
    public static final class_2591<BlockEntitySupermanStatue> SUPERMAN_STATUE = statue("superman", BlockEntitySupermanStatue::new);
    public static final class_2591<BlockEntityWonderWomanStatue> WONDER_WOMAN_STATUE = statue("wonder_woman", BlockEntityWonderWomanStatue::new);

    private static <T extends BlockEntityStatue> class_2591<T> statue(String hero, class_2591.class_5559<T> factory) {
        // For "batman" the id is batman_statue: the block is registered through BlockRegistry
        // under that id, and the type as thematic:batman_statue.
        String id = hero + "_statue";
        // The same factory goes both to the BlockStatue, which creates its block entity with it,
        // and to the type.
        return register(id, factory, BlockRegistry.register(id, new BlockStatue(class_4970.class_2251.method_9637(), factory)));
    }

    /**
     * Registers the type under thematic:<id>; the blocks varargs may list one block or several.
     */
    private static <T extends class_2586> class_2591<T> register(String id, class_2591.class_5559<T> factory, class_2248... blocks) {
        // build(null) passes no data-fixer type.
        return class_2378.method_10230(class_7923.field_41181, new class_2960(Thematic.MOD_ID, id),
                class_2591.class_2592.method_20528(factory, blocks).method_11034(null));
    }

    /**
     * Loading the class registers the types above.
     */
    public static void init() {
    }
}
