/*
 * A client-only furnace-style screen for MicrowaveScreenHandler. It reuses the smoker's background
 * texture and passes a smoker recipe book widget, together with the handler, inventory and title,
 * to the base screen.
 */
package bond.thematic.mod.block.entity.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3877;
import net.minecraft.class_489;

@Environment(EnvType.CLIENT)
public class MicrowaveScreen extends class_489<MicrowaveScreenHandler> {
    private static final class_2960 LIT_PROGRESS_TEXTURE = new class_2960("container/smoker/lit_progress");
    private static final class_2960 BURN_PROGRESS_TEXTURE = new class_2960("container/smoker/burn_progress");
    /**
     * The background image is drawn from this smoker GUI texture.
     */
    private static final class_2960 TEXTURE = new class_2960("textures/gui/container/smoker.png");

    public MicrowaveScreen(MicrowaveScreenHandler handler, class_1661 inventory, class_2561 title) {
        // A new recipe book widget is built for each screen instance.
        super(handler, new class_3877(), inventory, title, TEXTURE);
    }
}
