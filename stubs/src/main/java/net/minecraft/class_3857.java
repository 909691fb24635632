// Stand-in for Minecraft (the host game): only what the mod calls. Thrown item entity: flies along its
// velocity under light gravity, carrying an item stack.
package net.minecraft;

public abstract class class_3857 extends class_1676 {
    private class_1799 item = class_1799.field_8037;

    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    /** Thrown by the owner from its eyes. */
    protected class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        this(type, world);
        method_7432(owner);
        class_243 eyes = owner.method_33571();
        method_5814(eyes.field_1352, eyes.field_1351 - 0.1, eyes.field_1350);
    }

    protected abstract class_1792 method_16942();

    public void method_16940(class_1799 stack) {
        item = stack.method_7972();
    }

    public class_1799 method_16943() {
        return item.method_7960() ? new class_1799(method_16942()) : item;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        moveAndCollide();
        if (method_31481()) return;
        class_243 v = method_18798().method_1021(0.99);
        method_18799(method_5740() ? v : v.method_1023(0, 0.03, 0));
    }
}
