/*
 * Reports a projectile striking an entity to listeners and combines their boolean answers into
 * one.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1676;

import org.jetbrains.annotations.Nullable;

/**
 * Projectile hit events for entities.
 */
public interface ProjectileHitEventCallback {
    /**
     * The projectile may be null, so listeners must check it before use. The entity is passed as
     * given.
     */
    boolean interact(@Nullable class_1676 projectile, class_1297 entity);

    /**
     * Returns true as soon as any listener returns true.
     */
    Event<ProjectileHitEventCallback> EVENT = EventFactory.createArrayBacked(ProjectileHitEventCallback.class, (listeners) -> (
            (projectile, entity) -> {
                for (ProjectileHitEventCallback listener : listeners) {
                    if (listener.interact(projectile, entity)) return true;
                }

                return false;
            }
    ));

}
