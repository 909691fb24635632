// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
package software.bernie.geckolib.animatable;

import net.minecraft.class_1799;
import net.minecraft.class_3218;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

public interface GeoItem extends SingletonGeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";
    AtomicLong NEXT_ID = new AtomicLong();

    /** The renderer provider, built once on first use. */
    static Supplier<Object> makeRenderer(GeoItem item) {
        Object[] provider = new Object[1];
        return () -> {
            if (provider[0] == null) item.createRenderer(made -> provider[0] = made);
            return provider[0];
        };
    }

    /** The stack's instance id, given on first use and kept in its NBT. */
    static long getOrAssignId(class_1799 stack) {
        if (!stack.method_7948().method_10545(ID_NBT_KEY)) {
            stack.method_7948().method_10544(ID_NBT_KEY, NEXT_ID.incrementAndGet());
        }
        return stack.method_7948().method_10537(ID_NBT_KEY);
    }

    static long getId(class_1799 stack) {
        return stack.method_7985() ? stack.method_7969().method_10537(ID_NBT_KEY) : Long.MAX_VALUE;
    }

    /** The stack's instance id, given on first use in that world (the stand-in keeps one id counter). */
    static long getOrAssignId(class_1799 stack, class_3218 world) {
        return getOrAssignId(stack);
    }
}
