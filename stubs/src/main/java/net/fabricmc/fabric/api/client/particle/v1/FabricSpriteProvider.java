// Stand-in for Fabric API (the host's modding API): only what the mod calls. The sprites of one
// particle type, loaded from its particle JSON, as handed to a pending factory.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.class_4002;

public interface FabricSpriteProvider extends class_4002 {
}
