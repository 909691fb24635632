/*
 * Backs trash can and dumpster blocks with a one-slot inventory that keeps nothing: reads always
 * return an empty stack, and any write resets the slot list. A viewer-count manager tracks which
 * players have a screen handler open on this block entity. Opening and closing the menu by
 * non-spectators feeds that manager, and tick lets it recount its viewers. On the first open and
 * the last close it plays a sound and flips the block's OPEN property. setOpen and playSound each
 * branch on whether the cached block is a trash can or a dumpster.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.mod.Thematic;
import bond.thematic.mod.block.decoration.BlockDumpster;
import bond.thematic.mod.block.decoration.BlockTrashCan;
import bond.thematic.mod.block.entity.screen.TrashCanScreenHandler;
import bond.thematic.mod.inventory.ImplementedInventory;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2382;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2769;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_5561;

public class BlockEntityTrashCan extends class_2586 implements class_3908, ImplementedInventory {
    /**
     * Counts the players viewing this container; it must be fed by method_5435 and method_5432 and
     * ticked, or the open and close callbacks never fire.
     */
    private final class_5561 stateManager;
    /**
     * One slot, filled with empty stacks; getItems hands this list to ImplementedInventory.
     */
    protected class_2371<class_1799> inventory = class_2371.method_10213(1, class_1799.field_8037);

    public BlockEntityTrashCan(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.TRASH_CAN_ENTITY, pos, state);

        stateManager = new class_5561() {
            // Fires when the viewer count rises from zero: plays the open sound, then marks the
            // block open.
            @Override
            protected void method_31681(class_1937 world, class_2338 pos, class_2680 state) {
                BlockEntityTrashCan.this.playSound(state, class_3417.field_15082);
                BlockEntityTrashCan.this.setOpen(state, true);
            }

            // Fires when the last viewer leaves: plays the close sound, then marks the block
            // closed.
            @Override
            protected void method_31683(class_1937 world, class_2338 pos, class_2680 state) {
                BlockEntityTrashCan.this.playSound(state, class_3417.field_15131);
                BlockEntityTrashCan.this.setOpen(state, false);
            }

            // Counts that change without reaching or leaving zero need no action.
            @Override
            protected void method_31682(class_1937 world, class_2338 pos, class_2680 state, int oldViewerCount, int newViewerCount) {}

            // Decides who still counts as a viewer when the manager recounts. A player counts only
            // if their current screen handler is a TrashCanScreenHandler whose inventory is this
            // exact instance, compared by reference.
            @Override
            protected boolean method_31679(class_1657 player) {
                if (player.field_7512 instanceof TrashCanScreenHandler handler) {
                    return handler.getInventory() == BlockEntityTrashCan.this;
                }
                return false;
            }
        };
    }

    /**
     * The title is the translation of the cached block's translation key, so trash cans and
     * dumpsters each show their own name.
     */
    public class_2561 method_5476() {
        return class_2561.method_43471(this.method_11010().method_26204().method_9539());
    }

    /**
     * Passes this block entity to the handler as its inventory; that reference is what
     * method_31679 compares against.
     */
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        return new TrashCanScreenHandler(syncId, inv, this);
    }

    @Override
    public class_2371<class_1799> getItems() {
        return this.inventory;
    }

    /**
     * Reading any slot yields an empty stack, so nothing put in can be taken back out.
     */
    @Override
    public class_1799 method_5438(int slot) {return class_1799.field_8037;}

    @Override
    public class_1799 method_5434(int slot, int amount) {return class_1799.field_8037;}

    @Override
    public class_1799 method_5441(int slot) {return class_1799.field_8037;}

    /**
     * Ignores both the slot and the stack and swaps in a new empty one-slot list, so any inserted
     * stack is dropped.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.inventory = class_2371.method_10213(1, class_1799.field_8037);
    }

    @Override
    public void method_5435(class_1657 player) {
        // Skipped once the block entity is removed and for spectators, so a spectator never opens
        // the lid or plays a sound.
        if (!this.field_11865 && !player.method_7325()) {
            this.stateManager.method_31684(player, this.method_10997(), this.method_11016(), this.method_11010());
        }
    }

    @Override
    public void method_5432(class_1657 player) {
        if (!this.field_11865 && !player.method_7325()) {
            this.stateManager.method_31685(player, this.method_10997(), this.method_11016(), this.method_11010());
        }
    }

    /**
     * A trash can sets OPEN at its own position. A dumpster sets OPEN here if this block is a
     * dumpster, and on the block above only if that block is a dumpster's upper half. Flag 3 both
     * updates neighbours and sends the change to clients.
     */
    void setOpen(class_2680 state,  boolean open) {
        if (state.method_26204() instanceof BlockTrashCan) {
            this.field_11863.method_8652(this.method_11016(), state.method_11657(BlockTrashCan.OPEN, open), 3);
        } else if (state.method_26204() instanceof BlockDumpster) {
            class_2338 lowerPos = this.method_11016();
            class_2338 upperPos = lowerPos.method_10084();

            // Reads the live world state instead of the passed one, so each half gets OPEN set on
            // its own current state.
            class_2680 lowerState = this.field_11863.method_8320(lowerPos);
            if (lowerState.method_26204() instanceof BlockDumpster) {
                this.field_11863.method_8652(lowerPos, lowerState.method_11657(BlockDumpster.OPEN, open), 3);
            }

            class_2680 upperState = this.field_11863.method_8320(upperPos);
            if (upperState.method_26204() instanceof BlockDumpster && upperState.method_11654(BlockDumpster.HALF) == class_2756.field_12609) {
                this.field_11863.method_8652(upperPos, upperState.method_11657(BlockDumpster.OPEN, open), 3);
            }
        }
    }

    /**
     * Places the sound half a block from the centre toward the facing side. For example, a block
     * at (10,64,20) facing north has vector (0,0,-1), so the sound plays at (10.5, 64.5, 19.5).
     * Other blocks use the centre.
     */
    void playSound(class_2680 state, class_3414 soundEvent) {
        class_2382 facingOffset;

        if (state.method_26204() instanceof BlockTrashCan) {
            facingOffset = state.method_11654(BlockTrashCan.FACING).method_10163();
        } else if (state.method_26204() instanceof BlockDumpster) {
            facingOffset = state.method_11654(BlockDumpster.FACING).method_10163();
        } else {
            facingOffset = new class_2382(0, 0, 0);
        }

        double x = this.field_11867.method_10263() + 0.5 + facingOffset.method_10263() / 2.0;
        double y = this.field_11867.method_10264() + 0.5 + facingOffset.method_10264() / 2.0;
        double z = this.field_11867.method_10260() + 0.5 + facingOffset.method_10260() / 2.0;

        // No player is excluded; the sound uses the block category at volume 0.5, with pitch
        // random in [0.9, 1.0).
        this.field_11863.method_43128(
                null,
                x, y, z,
                soundEvent,
                class_3419.field_15245,
                0.5f,
                Thematic.random.nextFloat() * 0.1f + 0.9f
        );
    }

    /**
     * Has the manager recount viewers through method_31679 while the block entity is not removed,
     * firing the open or close callback when the count crosses zero.
     */
    public void tick() {
        if (!this.field_11865) {
            this.stateManager.method_31686(this.method_10997(), this.method_11016(), this.method_11010());
        }
    }
}
