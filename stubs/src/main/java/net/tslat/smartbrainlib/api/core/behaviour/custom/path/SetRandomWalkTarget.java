// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Picks a random point within its radii to walk to.
package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import net.minecraft.class_1314;
import net.minecraft.class_4140;
import net.minecraft.class_4142;
import net.minecraft.class_5819;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetRandomWalkTarget<E extends class_1314> extends ExtendedBehaviour<E> {
    private double radiusXZ = 10;
    private double radiusY = 7;
    private float speedModifier = 1;

    public SetRandomWalkTarget<E> setRadius(double radiusXZ, double radiusY) {
        this.radiusXZ = radiusXZ;
        this.radiusY = radiusY;
        return this;
    }

    public SetRandomWalkTarget<E> speedModifier(float speedModifier) {
        this.speedModifier = speedModifier;
        return this;
    }

    @Override
    protected void start(E entity) {
        class_5819 random = entity.method_6051();
        // The library picks a reachable land spot within the radii; this takes any point in the
        // box, even inside blocks.
        BrainUtils.setMemory(entity, class_4140.field_18445, new class_4142(entity.method_19538().method_1031((random.method_43058() * 2 - 1) * radiusXZ,
                (random.method_43058() * 2 - 1) * radiusY, (random.method_43058() * 2 - 1) * radiusXZ), speedModifier, 0));
    }
}
