// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Runs one of its behaviours picked at random among those that start.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1309;

public class OneRandomBehaviour<E extends class_1309> extends FirstApplicableBehaviour<E> {
    @SafeVarargs
    public OneRandomBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        super(behaviours);
    }

    @Override
    protected List<ExtendedBehaviour<? super E>> candidates() {
        List<ExtendedBehaviour<? super E>> shuffled = new ArrayList<>(behaviours);
        Collections.shuffle(shuffled);
        return shuffled;
    }
}
