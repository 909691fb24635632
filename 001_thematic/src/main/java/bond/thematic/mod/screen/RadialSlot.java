package bond.thematic.mod.screen;

import net.minecraft.class_332;

/**
 * One slot of a radial menu: a 40x40 box drawn with its top-left at (x, y).
 */
public abstract class RadialSlot {
    public abstract void render(class_332 context, int x, int y, int mouseX, int mouseY);

    public abstract void onClick(int button);
}
