/*
 * In a single constructor, creates a block in the thematic namespace, registers it, and registers
 * a matching item that is also added to the ingredient list.
 */
package bond.thematic.api.registries.block;

import bond.thematic.api.registries.item.ItemRegistry;

import net.minecraft.class_2248;
import net.minecraft.class_2431;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_6019;

public class BasicBlock implements ThematicBlock {

    public final String modId;
    public final String blockId;
    public final class_2248 block;
    public final ThematicBlockItem item;

    /**
     * Registration happens inside the constructor, so each new instance registers once. The block
     * is a class_2431 built from the given settings and int provider, and its item uses the same
     * identifier.
     */
    public BasicBlock(String blockId, class_4970.class_2251 settings, class_6019 uniformIntProvider) {
        this.modId = "thematic";
        this.blockId = blockId;

        class_2960 identifier = class_2960.method_43902(modId, this.blockId);
        this.block = BlockRegistry.registerBlock(identifier, new class_2431(settings, uniformIntProvider));
        this.item = ItemRegistry.registerItem(new ThematicBlockItem(this.block, identifier), identifier);
        ItemRegistry.ingredients.add(item);
    }

    /**
     * Rebuilt from the stored ids on every call rather than cached; it equals the identifier used
     * at registration.
     */
    public class_2960 getIdentifier() {
        return class_2960.method_43902(modId, blockId);
    }

    @Override
    public class_2248 getBlock() {
        return block;
    }
}
