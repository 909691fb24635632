// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
package software.bernie.geckolib.animatable.client;

import net.minecraft.class_756;

public interface RenderProvider {
    default class_756 getCustomRenderer() {
        return null;
    }
}
