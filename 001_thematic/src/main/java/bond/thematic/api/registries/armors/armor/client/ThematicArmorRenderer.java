package bond.thematic.api.registries.armors.armor.client;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.Thematic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1304;
import net.minecraft.class_2960;
import net.minecraft.class_572;
import net.minecraft.class_630;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Draws a worn suit with its GeckoLib model, thematic:&lt;suit id&gt;.
 */
public class ThematicArmorRenderer extends GeoArmorRenderer<ThematicArmor> {
    private static final Map<ThematicArmor, ThematicArmorRenderer> RENDERERS = new ConcurrentHashMap<>();
    private boolean keepBoneVisibility;

    public ThematicArmorRenderer(class_2960 armorId) {
        super(new ThematicArmorModel(armorId));
    }

    /** Makes the renderer of every loaded suit; called at client start. */
    public static void registerAll() {
        for (ThematicArmor armor : ArmorRegistry.getArmors()) {
            RENDERERS.put(armor, new ThematicArmorRenderer(new class_2960(Thematic.MOD_ID, armor.getId())));
        }
    }

    /** Shows only the bone of that part of the wearer's model, and keeps it so through the next draw. */
    @Override
    public void applyBoneVisibilityByPart(class_1304 currentSlot, class_630 currentPart, class_572<?> model) {
        super.applyBoneVisibilityByPart(currentSlot, currentPart, model);
        keepBoneVisibility = true;
    }

    @Override
    protected void applyBoneVisibilityBySlot(class_1304 currentSlot) {
        if (!keepBoneVisibility) super.applyBoneVisibilityBySlot(currentSlot);
        keepBoneVisibility = false;
    }

    /** The suit's renderer, or null before client start. */
    public static ThematicArmorRenderer get(ThematicArmor armor) {
        return RENDERERS.get(armor);
    }
}
