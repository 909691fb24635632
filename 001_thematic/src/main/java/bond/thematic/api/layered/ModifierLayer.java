/*
 * Chains modifiers over one animation so that every call enters the first modifier and passes
 * inward to the animation; adding a modifier rewires the former innermost one to wrap it.
 */
package bond.thematic.api.layered;

import bond.thematic.api.layered.modifier.AbstractModifier;

import java.util.ArrayList;
import java.util.List;

/**
 * An animation wrapped in modifiers: the first modifier is outermost, each later one sits between
 * the one before and the animation.
 */
public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private final T animation;
    private final List<AbstractModifier> modifiers = new ArrayList<>();

    public ModifierLayer(T animation, AbstractModifier... modifiers) {
        this.animation = animation;
        for (AbstractModifier modifier : modifiers) addModifierLast(modifier);
    }

    public void addModifierLast(AbstractModifier modifier) {
        modifier.setAnim(animation);
        // With [A] already holding the animation, adding B points B at the animation and A at B,
        // giving A → B → animation.
        if (!modifiers.isEmpty()) modifiers.get(modifiers.size() - 1).setAnim(modifier);
        modifiers.add(modifier);
    }

    public int size() {
        return modifiers.size();
    }

    private IAnimation outer() {
        // With no modifiers, the animation itself answers.
        return modifiers.isEmpty() ? animation : modifiers.get(0);
    }

    @Override
    public boolean isActive() {
        return outer().isActive();
    }

    @Override
    public void tick() {
        outer().tick();
    }

    @Override
    public float get(String track, float tickDelta, float value) {
        return outer().get(track, tickDelta, value);
    }
}
