/*
 * A statue block entity bound to the BLACK_CANARY_STATUE type. Both constructors forward to
 * BlockEntityStatue, one with an explicit texture identifier and one without, so the base class
 * handles the texture.
 */
package bond.thematic.mod.block.entity.statue;

import bond.thematic.mod.block.entity.ThematicBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

public class BlockEntityBlackCanaryStatue extends BlockEntityStatue {
     public BlockEntityBlackCanaryStatue(class_2338 pos, class_2680 state, class_2960 texture) {
         super(ThematicBlockEntities.BLACK_CANARY_STATUE, pos, state, texture);
     }

     public BlockEntityBlackCanaryStatue(class_2338 pos, class_2680 state) {
         super(ThematicBlockEntities.BLACK_CANARY_STATUE, pos, state);
     }
}
