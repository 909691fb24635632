/*
 * A block that, when used on the server, opens a screen handler built by the factory it was given,
 * titled with the block's translated name.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3917;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;

/**
 * A microwave or oven: using it opens its screen handler, titled with the block's name.
 */
public class BlockKitchenAppliance extends class_2248 {
    /**
     * Creates the handler from the sync id and the player's inventory.
     */
    private final class_3917.class_3918<? extends class_1703> handlerFactory;

    public BlockKitchenAppliance(class_4970.class_2251 settings, class_3917.class_3918<? extends class_1703> handlerFactory) {
        super(settings);
        this.handlerFactory = handlerFactory;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.field_9236) {
            // The client only reports success; the screen opens when the server's call reaches the
            // line below.
            return class_1269.field_5812;
        }
        player.method_17355(new class_747((syncId, inventory, user) -> handlerFactory.create(syncId, inventory),
                class_2561.method_43471(this.method_9539())));
        return class_1269.field_21466;
    }
}
