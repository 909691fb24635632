/*
 * A one-block trash container; its block entity sits at its own position, which the inherited
 * containerPos returns unchanged.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityTrashCan;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class BlockTrashCan extends BlockTrashContainer {
    public BlockTrashCan(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntityTrashCan(pos, state);
    }
}
