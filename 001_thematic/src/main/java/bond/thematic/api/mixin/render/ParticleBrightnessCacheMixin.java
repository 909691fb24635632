package bond.thematic.api.mixin.render;

import bond.thematic.api.config.ThematicRenderConfig;

import net.minecraft.class_2338;
import net.minecraft.class_3532;
import net.minecraft.class_638;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Оптимизирует получение освещения для частиц.
 *
 * ЦЕЛЬ: кэширование освещения по позиции частицы, пока частица остаётся в том же блоке.
 */
@Mixin(class_703.class)
public abstract class ParticleBrightnessCacheMixin {

    /**
     * field_3851 supplies the light lookup below; while it is null, caching is skipped.
     */
    @Shadow protected class_638 field_3851;
    @Shadow public abstract boolean method_3086();
    @Shadow public double field_3874;
    @Shadow public double field_3854;
    @Shadow public double field_3871;

    /**
     * -1 and Long.MIN_VALUE mark an empty cache; the hit test needs cachedLight >= 0, so the first
     * call always reads the world.
     */
    @Unique private int cachedLight = -1;
    @Unique private long cachedLightPos = Long.MIN_VALUE;

    @Inject(method = "getBrightness", at = @At("HEAD"), cancellable = true)
    private void onGetBrightness(float tint, CallbackInfoReturnable<Integer> cir) {
        // Returning without setting a value lets the original method compute brightness as usual.
        if (!ThematicRenderConfig.ENABLE_PARTICLE_LIGHT_CACHE || this.field_3851 == null) {
            return;
        }

        // Собираем позицию в long для быстрого сравнения
        // x and z keep 16 bits each, so a negative one does not spill over the others.
        long currentPos = ((long)class_3532.method_15357(this.field_3874) & 0xFFFFL) | (((long)class_3532.method_15357(this.field_3871) & 0xFFFFL) << 16) | (((long)class_3532.method_15357(this.field_3854)) << 32);

        // Позиция не изменилась и частица жива - используем кэш
        if (currentPos == this.cachedLightPos && this.cachedLight >= 0 && this.method_3086()) {
            // A hit cancels the original method; it also needs method_3086() to be true.
            cir.setReturnValue(this.cachedLight);
            return;
        }

        // Если позиции нет в кэше, берем реальное значение
        int light = this.field_3851.method_22339(new class_2338(
            (int) Math.floor(this.field_3874),
            (int) Math.floor(this.field_3854),
            (int) Math.floor(this.field_3871)
        ));
        
        // Запоминаем результат
        this.cachedLight = light;
        // On a miss no return value is set, so the original method still runs and returns its own
        // result; the stored value only serves later hits.
        this.cachedLightPos = currentPos;
    }
}
