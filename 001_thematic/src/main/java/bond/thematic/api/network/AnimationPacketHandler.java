package bond.thematic.api.network;

import bond.thematic.api.core.data.KeyframeAnimation;
import bond.thematic.api.core.util.Ease;
import bond.thematic.api.layered.AnimationStack;
import bond.thematic.api.layered.KeyframeAnimationPlayer;
import bond.thematic.api.layered.ModifierLayer;
import bond.thematic.api.layered.modifier.AbstractFadeModifier;
import bond.thematic.api.layered.modifier.AbstractModifier;
import bond.thematic.api.layered.modifier.AdjustmentModifier;
import bond.thematic.api.layered.modifier.MirrorModifier;
import bond.thematic.api.layered.modifier.SpeedModifier;
import bond.thematic.api.lib.network.PacketChannel;
import bond.thematic.api.minecraftApi.PlayerAnimationAccess;
import bond.thematic.api.minecraftApi.PlayerAnimationRegistry;
import bond.thematic.api.network.packet.S2CAnimPacket;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_742;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Обработчик пакетов анимации на клиенте.
 */
public class AnimationPacketHandler {

    /**
     * Главный обработчик входящего пакета анимации на клиенте.
     * 
     * Порядок операций:
     * 1. Получить целевого игрока из UUID
     * 2. Проверить режим просмотра (перв/третье лицо)
     * 3. В первом лице - анимировать только броню через GeckoLib
     * 4. В третьем лице - анимировать броню и тело игрока
     */
    static void handlePacket(S2CAnimPacket packet, PacketChannel.ClientAccess access) {
        // Шаг 1: Получить целевого игрока
        class_742 targetEntity = getTargetPlayer(packet, access);
        // An invalid packet, an unknown UUID or a non-class_742 entity ends handling with no
        // effect.
        if (targetEntity == null) return;

        // Шаг 2: Определить режим просмотра
        boolean isFirstPerson = isFirstPersonView(targetEntity, access);

        // Шаг 3: Получить данные анимации с учётом режима
        String animationName = packet.getAnimationForPerspective(isFirstPerson);
        // A missing name yields null here; removal still proceeds because it only uses the
        // priority.
        KeyframeAnimation animation = getAnimation(animationName);

        // Шаг 4: Обработка удаления анимации
        if (packet.removal()) {
            // Удаляем слой анимации из стека
            AnimationStack animationStack = PlayerAnimationAccess.getPlayerAnimLayer(targetEntity);
            if (animationStack != null) {
                // Removal goes through processAnimation, which removes the layer by priority and
                // never reads the animation.
                processAnimationWithDelay(animationStack, animation, packet);
            }
            return;
        }

        // Шаг 5: Обработка в зависимости от режима просмотра
        if (isFirstPerson) {
            // В первом лице - анимировать только элементы брони
            handleFirstPersonAnimation(targetEntity, animationName, packet);
        } else {
            // В третьем лице - анимировать полное тело игрока
            if (animation != null) {
                // Выровнять поворот тела по повороту головы
                targetEntity.method_5636(targetEntity.field_6241);
                
                // Воспроизвести анимацию через GeckoLib для элементов брони вне первого лица
                triggerArmorAnimation(targetEntity, animationName);
                
                // Обработать анимацию тела через стек анимаций игрока
                AnimationStack animationStack = PlayerAnimationAccess.getPlayerAnimLayer(targetEntity);
                if (animationStack != null) {
                    // This is reached only with a non-null animation.
                    processAnimationWithDelay(animationStack, animation, packet);
                }
            }
        }
    }

    /**
     * Получить целевого игрока с валидацией.
     */
    private static class_742 getTargetPlayer(S2CAnimPacket packet, PacketChannel.ClientAccess access) {
        // Both checks log the same warning, so the log does not tell them apart.
        if (packet == null || access == null || access.runtime() == null) {
            Thematic.LOGGER.warn("Invalid parameters in animation packet");
            return null;
        }

        if (packet.playerUUID() == null || packet.animation() == null) {
            Thematic.LOGGER.warn("Invalid parameters in animation packet");
            return null;
        }

        try {
            // A null lookup result passes through the cast as null; only an entity of another type
            // throws ClassCastException.
            return (class_742) access.runtime().field_1687.method_18470(
                UUID.fromString(packet.playerUUID())
            );
        } catch (ClassCastException e) {
            Thematic.LOGGER.warn("Failed to cast player entity", e);
            return null;
        }
    }

    /**
     * Определить режим просмотра (первое/третье лицо).
     * 
     * Первое лицо учитывается только для локального игрока.
     */
    private static boolean isFirstPersonView(class_742 target, PacketChannel.ClientAccess access) {
        // Only the local player can be in first person; other players always take the third-person
        // path.
        return access.runtime().field_1690.method_31044().method_31034() 
               && target.equals(access.player());
    }

    /**
     * Получить анимацию из реестра анимаций игрока.
     */
    public static KeyframeAnimation getAnimation(String name) {
        // Names are looked up only under the "thematic" namespace; a miss is logged at debug level
        // only.
        KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(
            class_2960.method_43902("thematic", name)
        );
        
        if (animation == null) {
            Thematic.LOGGER.debug("Animation not found: {}", name);
        }
        
        return animation;
    }

    /**
     * Обработать анимацию в первом лице.
     * 
     * В первом лице анимируем только элементы брони.
     */
    private static void handleFirstPersonAnimation(class_742 targetEntity, String animationName, S2CAnimPacket packet) {
        // Вызвать анимацию через GeckoLib для элементов брони
        triggerArmorAnimation(targetEntity, animationName);
    }

    /**
     * Воспроизвести анимацию брони через GeckoLib.
     */
    private static void triggerArmorAnimation(class_742 targetEntity, String animationName) {
        ThematicArmor thematicArmor = ThematicHelper.getArmor(targetEntity);
        // Without a ThematicArmor nothing is triggered, and the body animation is unaffected.
        if (thematicArmor == null) return;

        class_1799 armorStack = targetEntity.method_6118(class_1304.field_6174);
        if (armorStack == null) return;

        // The trigger targets the instance id read from the item in slot field_6174.
        long instanceID = GeoItem.getId(armorStack);
        
        thematicArmor.triggerArmorAnim(targetEntity, instanceID, "ArmorAnimations", animationName);
    }

    /**
     * Обработать анимацию; задержка сейчас не применяется.
     */
    private static void processAnimationWithDelay(AnimationStack stack, KeyframeAnimation animation, S2CAnimPacket packet) {
        // No delay is applied; this call behaves exactly like processAnimation.
        processAnimation(stack, animation, packet);
    }

    /**
     * Обработать анимацию на клиенте: удалить слой или добавить новый с модификаторами.
     */
    private static void processAnimation(AnimationStack stack, KeyframeAnimation animation, S2CAnimPacket packet) {
        // Any exception is logged and swallowed, so a bad packet cannot reach the caller. Time
        // converts at 20 ticks per second and truncates: 1.5 s gives 30 ticks, 0.07 s gives 1.
        try {
            if (packet.removal()) {
                stack.removeLayer(packet.priority());
            } else {
                // Создать базовый игрок анимаций (время в секундах переводится в тики)
                KeyframeAnimationPlayer animationPlayer = new KeyframeAnimationPlayer(
                    animation, 
                    (int) (packet.time() * 20.0F)
                );
                
                // Применить модификаторы из полей пакета
                ModifierLayer modifierLayer = applyModifiers(animationPlayer, packet);
                
                // Добавить в стек анимаций
                stack.addAnimLayer(
                    packet.priority(), 
                    modifierLayer.size() > 0 ? modifierLayer : animationPlayer
                );
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Animation processing error", e);
        }
    }

    /**
     * Применить модификаторы анимации из полей S2CAnimPacket:
     * - SpeedModifier применяется, если speed != 1
     * - MirrorModifier применяется, если mirrored = true
     * - затухание при появлении применяется, если fadeInTime > 0
     * - затухание при исчезновении применяется, если fadeOutTime > 0
     */
    public static ModifierLayer applyModifiers(KeyframeAnimationPlayer animationPlayer, S2CAnimPacket packet) {
        // The layer starts empty; if no modifier is added, processAnimation adds the bare player
        // instead.
        ModifierLayer modifierLayer = new ModifierLayer(animationPlayer, new AbstractModifier[0]);
        
        // Применить модификатор скорости через поле speed
        if (packet.speed() != 1.0f) {
            // A speed of exactly 1.0f adds no modifier.
            SpeedModifier speedModifier = new SpeedModifier(packet.speed());
            // Modifiers are appended in a fixed order: speed, mirror, fade-in, then fade-out.
            modifierLayer.addModifierLast(speedModifier);
        }
        
        // Применить модификатор зеркальности через поле mirrored
        if (packet.mirrored()) {
            MirrorModifier mirrorModifier = new MirrorModifier(true);
            modifierLayer.addModifierLast(mirrorModifier);
        }
        
        // Применить модификатор затухания при появлении через поле fadeInTime
        if (packet.fadeInTime() > 0) {
            // Создать модификатор затухания при появлении
            AbstractFadeModifier fadeInModifier = 
                AbstractFadeModifier.standardFadeIn(
                    packet.fadeInTime(), 
                    Ease.OUTQUAD
                );
            // A fadeInTime of zero or less adds no fade.
            modifierLayer.addModifierLast(fadeInModifier);
        }
        
        // Применить модификатор затухания при исчезновении через поле fadeOutTime
        if (packet.fadeOutTime() > 0) {
            // Создать модификатор корректировки для исчезновения
            AdjustmentModifier adjustmentModifier = 
                new AdjustmentModifier(
                    (partName) -> Optional.empty() // No custom adjustments for all parts
                );
            
            // Добавить затухание при исчезновении
            adjustmentModifier.fadeOut(packet.fadeOutTime());
            
            // The adjustment returns empty for every part, so it contributes only the fade-out.
            modifierLayer.addModifierLast(adjustmentModifier);
        }
        
        return modifierLayer;
    }
}
