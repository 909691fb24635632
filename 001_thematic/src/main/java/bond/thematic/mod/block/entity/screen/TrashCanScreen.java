/*
 * The trash can's client screen draws the hopper texture as its background, then the handler's
 * slots and items, and last the tooltip of the hovered slot.
 */
package bond.thematic.mod.block.entity.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Client only. Drawn over the hopper's background, whose middle slot is the trash slot.
 */
@Environment(EnvType.CLIENT)
public class TrashCanScreen extends class_465<TrashCanScreenHandler> {
    private static final class_2960 TEXTURE = new class_2960("textures/gui/container/hopper.png");

    public TrashCanScreen(TrashCanScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The height is 133, and the second field is taken from it as 133 - 94 = 39, so a change
        // to the height moves it too.
        this.field_2779 = 133;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The order sets the layering: the dimmed background comes first, then the slots and
        // items, and the tooltip goes last so that it sits on top.
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Copies a region the size of the screen from the top-left corner of the texture to the
        // screen's left and top offsets.
        context.method_25302(TEXTURE, this.field_2776, this.field_2800, 0, 0, this.field_2792, this.field_2779);
    }
}
