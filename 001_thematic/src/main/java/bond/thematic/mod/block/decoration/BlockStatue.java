/*
 * A block with an entity whose block entity comes from the factory passed in, one statue class per
 * hero.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.statue.BlockEntityStatue;

import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/**
 * A hero statue; its block entity (made by the given factory) carries the texture.
 */
public class BlockStatue extends class_2237 {
    private final class_2591.class_5559<? extends BlockEntityStatue> factory;

    public BlockStatue(class_4970.class_2251 settings, class_2591.class_5559<? extends BlockEntityStatue> factory) {
        super(settings);
        this.factory = factory;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Called for each placed statue, so every one gets a fresh block entity from that factory.
        return factory.create(pos, state);
    }
}
