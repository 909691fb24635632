package bond.thematic.api.event;

import bond.thematic.api.callbacks.HitEntityCallback;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

/**
 * Events the mod fires from its hooks into the game.
 */
public final class EventBus {
    /**
     * Asked each frame a player model is posed: a listener answering true has the entity's limbs,
     * body and head drawn in their neutral pose. Any true stops the asking.
     */
    public static final Event<LimbAnimation> LIMB_ANIMATION = EventFactory.createArrayBacked(LimbAnimation.class, listeners -> entity -> {
        for (LimbAnimation listener : listeners) {
            if (listener.disableLimbAnimation(entity)) return true;
        }
        return false;
    });

    /** Set on a thread while HitEntityCallback's listeners run there. */
    private static final ThreadLocal<Boolean> FIRING_HIT = ThreadLocal.withInitial(() -> false);

    private EventBus() {
    }

    /**
     * Fires HitEntityCallback for damage an attacker deals to a living entity (LivingEntityDamageMixin,
     * at the head of damage); true cancels the damage. Damage the listeners deal while they run,
     * such as a combo special's area damage, fires nothing more, so a listener never re-enters
     * itself. No attacker, no event.
     */
    public static boolean fireHitEntity(class_1297 attacker, class_1309 target, class_1282 source, float amount) {
        if (attacker == null || FIRING_HIT.get()) return false;
        FIRING_HIT.set(true);
        try {
            return HitEntityCallback.EVENT.invoker().interact(attacker, target, source, amount);
        } finally {
            FIRING_HIT.set(false);
        }
    }

    /** True when a listener wants this entity's limbs neutral. */
    public static <T extends class_1309> boolean fireLimbAnimationEvent(T entity) {
        return LIMB_ANIMATION.invoker().disableLimbAnimation(entity);
    }

    @FunctionalInterface
    public interface LimbAnimation {
        boolean disableLimbAnimation(class_1309 entity);
    }
}
