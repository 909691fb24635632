package bond.thematic.mod.item.weapons.client;

import bond.thematic.mod.item.weapons.BolaItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Draws the bola item from the thematic item model of that name.
 */
@Environment(EnvType.CLIENT)
public class BolaItemRenderer extends GeoItemRenderer<BolaItem> {
    public BolaItemRenderer(String name) {
        super(new DefaultedItemGeoModel<>(class_2960.method_43902("thematic", name)));
    }
}
