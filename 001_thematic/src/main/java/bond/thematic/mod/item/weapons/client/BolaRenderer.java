package bond.thematic.mod.item.weapons.client;

import bond.thematic.mod.item.weapons.BolaItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Draws a worn bola from the item model of the given asset id.
 */
@Environment(EnvType.CLIENT)
public class BolaRenderer extends GeoArmorRenderer<BolaItem> {
    public BolaRenderer(class_2960 assetId) {
        super(new DefaultedItemGeoModel<>(assetId));
    }
}
