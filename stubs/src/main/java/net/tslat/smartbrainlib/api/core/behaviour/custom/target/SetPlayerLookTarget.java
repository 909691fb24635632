// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Where mobs look is not simulated here: it runs for its runtime and does nothing.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import net.minecraft.class_1309;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class SetPlayerLookTarget<E extends class_1309> extends ExtendedBehaviour<E> {
}
