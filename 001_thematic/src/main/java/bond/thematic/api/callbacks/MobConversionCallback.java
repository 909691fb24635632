package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;

import org.jetbrains.annotations.Nullable;

public final class MobConversionCallback {

    /**
     * Called before a mob conversion happens.
     * Returns the first listener result that is not PASS, or PASS if there is none.
     */
    public static final Event<BeforeConversion> BEFORE_CONVERSION = EventFactory.createArrayBacked(BeforeConversion.class, (listeners) -> (originalMob, targetType, keepEquipment) -> {
        // Listeners run in registration order. Once one returns something other than field_5811,
        // the later ones are not called.
        for (BeforeConversion listener : listeners) {
            class_1269 result = listener.beforeConversion(originalMob, targetType, keepEquipment);
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        // PASS also results when no listener is registered.
        return class_1269.field_5811;
    });

    public static final Event<AfterConversion> AFTER_CONVERSION = EventFactory.createArrayBacked(AfterConversion.class, (listeners) -> (originalMob, convertedMob, targetType, keepEquipment) -> {
        // Every listener is notified in registration order. Nothing is returned, so none can stop
        // the rest.
        for (AfterConversion listener : listeners) {
            listener.afterConversion(originalMob, convertedMob, targetType, keepEquipment);
        }
    });

    public static final Event<ConversionFailed> CONVERSION_FAILED = EventFactory.createArrayBacked(ConversionFailed.class, (listeners) -> (originalMob, targetType, keepEquipment, reason) -> {
        // Every listener is notified. The reason may be null, so listeners must handle a missing
        // reason.
        for (ConversionFailed listener : listeners) {
            listener.conversionFailed(originalMob, targetType, keepEquipment, reason);
        }
    });

    /**
     * A single abstract method, so a lambda can be registered on BEFORE_CONVERSION.
     */
    @FunctionalInterface
    public interface BeforeConversion {
        /**
         * Called before a mob is converted.
         * @param originalMob the mob that is being converted.
         * @param targetType the target entity type you're converting to.
         * @param keepEquipment whether the converted mob keeps its equipment, boots, etc.
         * @return PASS to leave the decision to other listeners, otherwise the result to use.
         */
        class_1269 beforeConversion(class_1308 originalMob, class_1299<? extends class_1308> targetType, boolean keepEquipment);
    }

    /**
     * A single abstract method, so a lambda can be registered on AFTER_CONVERSION. Both mobs are
     * passed so listeners can compare original and result.
     */
    @FunctionalInterface
    public interface AfterConversion {
        /**
         * Called after a mob is converted.
         * @param originalMob the mob that was originally converted.
         * @param convertedMob the converted mob.
         * @param targetType the target entity type you converted to.
         * @param keepEquipment true if the mob kept its equipment.
         */
        void afterConversion(class_1308 originalMob, class_1308 convertedMob, class_1299<? extends class_1308> targetType, boolean keepEquipment);
    }

    /**
     * A single abstract method, so a lambda can be registered on CONVERSION_FAILED.
     */
    @FunctionalInterface
    public interface ConversionFailed {
        /**
         * Called when a mob conversion fails.
         * @param originalMob the original mob to be converted
         * @param targetType the target entity type for the converted mob
         * @param keepEquipment true if the conversion kept the equipment
         * @param reason reason why the conversion failed.
         */
        void conversionFailed(class_1308 originalMob, class_1299<? extends class_1308> targetType, boolean keepEquipment, @Nullable String reason);
    }


}
