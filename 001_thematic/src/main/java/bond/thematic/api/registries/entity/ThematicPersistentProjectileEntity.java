package bond.thematic.api.registries.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * The mod's persistent projectile: it falls, hits an entity for ceil(speed × damage) and sticks in
 * the block it hits. The gun criminals' pellets are plain ones; the mod's other projectiles extend
 * it.
 */
public class ThematicPersistentProjectileEntity extends class_1665 {
    public ThematicPersistentProjectileEntity(class_1299<? extends ThematicPersistentProjectileEntity> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Shot by the owner; it can't be picked up.
     */
    public ThematicPersistentProjectileEntity(class_1299<? extends ThematicPersistentProjectileEntity> type, class_1937 world, class_1309 owner) {
        this(type, world);
        method_7432(owner);
        field_7572 = class_1665.class_1666.field_7592;
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }
}
