// Stand-in for Minecraft (the host game): only what the mod calls. Handled screen (client): a
// screen handler's slots over a background centred in the window; a shift-click on a slot quick-moves it.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25270;
    protected int field_2776;
    protected int field_2800;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /** Stand-in: no slot is tracked as hovered, so no tooltip is drawn. */
    protected void method_2380(class_332 context, int x, int y) {
    }

    /** Stand-in: only a click with shift held (a quick move) on a slot is modelled. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_1735 slot : field_2797.field_7761) {
            double slotX = mouseX - field_2776 - slot.field_7873;
            double slotY = mouseY - field_2800 - slot.field_7872;
            if (method_25442() && slotX >= 0 && slotX < 16 && slotY >= 0 && slotY < 16) {
                method_2383(slot, slot.field_7874, button, class_1713.field_7794);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /** Stand-in for the interaction manager's clickSlot: the click goes to the handler shown. */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        field_2797.method_7593(slotId, button, actionType, field_22787.field_1724);
    }
}
