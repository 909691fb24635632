/*
 * Item that places a block, never reports glint, and refuses placement under one condition on the
 * placer.
 */
package bond.thematic.api.registries.block;

import net.minecraft.class_1304;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2680;

public class BlockItemNoGlint extends class_1747 {
    public BlockItemNoGlint(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    @Override
    protected boolean method_7709(class_1750 context, class_2680 state) {
        // When there is no placer, the check is skipped. When the stack in the placer's
        // class_1304.field_6171 slot returns true from method_7942, placement is refused;
        // otherwise normal placement runs.
        if (context.method_8036() != null) {
            if(context.method_8036().method_6118(class_1304.field_6171).method_7942()) {
                return false;
            }
        }
        return super.method_7709(context, state);
    }
}
