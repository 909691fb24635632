/*
 * A statue block entity bound to the GREEN_ARROW_STATUE type. Both constructors forward to
 * BlockEntityStatue, one with an explicit texture identifier and one without, so the base class
 * handles the texture.
 */
package bond.thematic.mod.block.entity.statue;

import bond.thematic.mod.block.entity.ThematicBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

public class BlockEntityGreenArrowStatue extends BlockEntityStatue {
     public BlockEntityGreenArrowStatue(class_2338 pos, class_2680 state, class_2960 texture) {
         super(ThematicBlockEntities.GREEN_ARROW_STATUE, pos, state, texture);
     }

     public BlockEntityGreenArrowStatue(class_2338 pos, class_2680 state) {
         super(ThematicBlockEntities.GREEN_ARROW_STATUE, pos, state);
     }
}
