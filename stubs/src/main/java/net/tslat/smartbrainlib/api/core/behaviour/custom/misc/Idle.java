// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Does nothing for its runtime.
package net.tslat.smartbrainlib.api.core.behaviour.custom.misc;

import net.minecraft.class_1309;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class Idle<E extends class_1309> extends ExtendedBehaviour<E> {
}
