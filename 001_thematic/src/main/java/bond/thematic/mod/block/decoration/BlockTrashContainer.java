package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityTrashCan;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * A block whose BlockEntityTrashCan destroys what is put in it. It faces the player who placed
 * it, and OPEN shows the lid while someone looks inside.
 */
public abstract class BlockTrashContainer extends class_2237 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 OPEN = class_2741.field_12537;

    protected BlockTrashContainer(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(FACING, class_2350.field_11043).method_11657(OPEN, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, OPEN);
    }

    /**
     * The position of the block entity serving the block at pos.
     */
    protected class_2338 containerPos(class_2680 state, class_2338 pos) {
        return pos;
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        if (world.method_8321(containerPos(state, pos)) instanceof BlockEntityTrashCan trashCan) {
            player.method_17355(trashCan);
        }
        return class_1269.field_21466;
    }

    /**
     * The viewer count schedules this tick while the lid is open; it recounts the viewers.
     */
    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (world.method_8321(pos) instanceof BlockEntityTrashCan trashCan) {
            trashCan.tick();
        }
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }
}
