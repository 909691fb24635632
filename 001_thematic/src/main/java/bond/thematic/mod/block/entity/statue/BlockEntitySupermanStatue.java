/*
 * A statue block entity bound to the SUPERMAN_STATUE type. Both constructors forward to
 * BlockEntityStatue, one with an explicit texture identifier and one without, so the base class
 * handles the texture.
 */
package bond.thematic.mod.block.entity.statue;

import bond.thematic.mod.block.entity.ThematicBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

public class BlockEntitySupermanStatue extends BlockEntityStatue {
     public BlockEntitySupermanStatue(class_2338 pos, class_2680 state, class_2960 texture) {
         super(ThematicBlockEntities.SUPERMAN_STATUE, pos, state, texture);
     }

     public BlockEntitySupermanStatue(class_2338 pos, class_2680 state) {
         super(ThematicBlockEntities.SUPERMAN_STATUE, pos, state);
     }
}
