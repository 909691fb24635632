package bond.thematic.mod.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * A menu of slots on a circle around the middle of the screen, the first at the top, then
 * clockwise. A click on a slot's box clicks that slot. With a hold key, the menu closes when the
 * key is let go.
 */
public class RadialMenuScreen extends class_437 {
    public static final int SLOT_SIZE = 40;
    public static final int RADIUS = 70;
    private final List<RadialSlot> slots = new ArrayList<>();
    private class_304 holdKey;

    public RadialMenuScreen(class_2561 title) {
        super(title);
    }

    public void setHoldKey(class_304 holdKey) {
        this.holdKey = holdKey;
    }

    public void clearSlots() {
        slots.clear();
    }

    public void addSlot(RadialSlot slot) {
        slots.add(slot);
    }

    /** Top-left corner of slot i's box. */
    private int[] slotCorner(int i) {
        double angle = -Math.PI / 2 + 2 * Math.PI * i / slots.size();
        return new int[]{field_22789 / 2 + (int) Math.round(RADIUS * Math.cos(angle)) - SLOT_SIZE / 2,
                field_22790 / 2 + (int) Math.round(RADIUS * Math.sin(angle)) - SLOT_SIZE / 2};
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < slots.size(); i++) {
            int[] corner = slotCorner(i);
            slots.get(i).render(context, corner[0], corner[1], mouseX, mouseY);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (int i = 0; i < slots.size(); i++) {
            int[] corner = slotCorner(i);
            if (mouseX >= corner[0] && mouseX <= corner[0] + SLOT_SIZE && mouseY >= corner[1] && mouseY <= corner[1] + SLOT_SIZE) {
                slots.get(i).onClick(button);
                return true;
            }
        }
        return false;
    }

    @Override
    public void method_25393() {
        if (holdKey != null && !holdKey.method_1434()) method_25419();
    }
}
