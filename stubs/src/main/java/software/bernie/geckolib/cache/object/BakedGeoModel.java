// Stand-in for GeckoLib (the host's animation library): only what the mod calls. A model baked from its geometry file: its top-level bones.
package software.bernie.geckolib.cache.object;

import java.util.List;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
}
