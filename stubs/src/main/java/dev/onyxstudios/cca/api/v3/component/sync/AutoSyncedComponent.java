// Stand-in for Cardinal Components API (the host's component library): only what the mod calls.
// A component ComponentKey.sync sends to the clients that see its provider (its NBT form).
package dev.onyxstudios.cca.api.v3.component.sync;

import dev.onyxstudios.cca.api.v3.component.Component;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public interface AutoSyncedComponent extends Component {
    default boolean shouldSyncWith(class_3222 player) {
        return true;
    }

    default void writeSyncPacket(class_2540 buf, class_3222 recipient) {
        class_2487 tag = new class_2487();
        writeToNbt(tag);
        buf.method_10794(tag);
    }

    default void applySyncPacket(class_2540 buf) {
        class_2487 tag = buf.method_10798();
        if (tag != null) readFromNbt(tag);
    }
}
