/*
 * Keeps the two halves of a tall trash container in step. Placement is refused without room above,
 * placing the lower half writes the upper half with the same facing, and replacing either half
 * clears the other.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityTrashCan;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_4970;

/**
 * Two blocks high. The lower half holds the block entity; using either half opens it, and
 * breaking either half removes the other.
 */
public class BlockDumpster extends BlockTrashContainer {
    public static final class_2754<class_2756> HALF = class_2741.field_12533;

    public BlockDumpster(class_4970.class_2251 settings) {
        super(settings);
        // New states default to the lower half; only placement writes an upper half.
        this.method_9590(this.method_9564().method_11657(HALF, class_2756.field_12607));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The parent adds FACING and OPEN, and HALF is added on top of them.
        super.method_9515(builder);
        builder.method_11667(HALF);
    }

    @Override
    protected class_2338 containerPos(class_2680 state, class_2338 pos) {
        // An upper half at y 65 is served by the block entity of the lower half at y 64.
        return state.method_11654(HALF) == class_2756.field_12609 ? pos.method_10074() : pos;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return state.method_11654(HALF) == class_2756.field_12607 ? new BlockEntityTrashCan(pos, state) : null;
    }

    /**
     * Refused (null) when the block above is not free for the upper half.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        boolean roomAbove = context.method_8045().method_8320(context.method_8037().method_10084()).method_26215();
        return roomAbove ? super.method_9605(context) : null;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        // Flag 3 updates neighbours and sends the change to clients. The upper half is derived
        // from this state, so it keeps the same FACING.
        world.method_8652(pos.method_10084(), state.method_11657(HALF, class_2756.field_12609), 3);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Skips state changes within this block, such as OPEN flipping, and acts only when a
        // different block takes the place.
        if (!newState.method_27852(this)) {
            class_2338 other = state.method_11654(HALF) == class_2756.field_12609 ? pos.method_10074() : pos.method_10084();
            // The check also ends the recursion: clearing the partner runs this method there, and
            // it then finds this half already gone.
            if (world.method_8320(other).method_27852(this)) {
                world.method_8652(other, class_2246.field_10124.method_9564(), 3);
            }
        }
        // Super still runs, so the parent's block-entity removal happens for the lower half.
        super.method_9536(state, world, pos, newState, moved);
    }
}
