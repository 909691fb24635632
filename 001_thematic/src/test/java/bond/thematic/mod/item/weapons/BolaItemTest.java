package bond.thematic.mod.item.weapons;

import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.mod.item.weapons.client.BolaItemRenderer;

import host.Launcher;

import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_572;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

class BolaItemTest {
    @Test
    void theBolaIsOnePerStackArmorDrawnByItsGeckoLibRenderers() throws Exception {
        Launcher.boot();
        BolaItem bola = new BolaItem(new class_1741() {
        }, class_1738.class_8051.field_41936, new class_1792.class_1793());
        assertEquals(1, bola.method_7882());
        assertEquals(18, bola.method_7841());
        assertTrue(bola.method_24358());
        assertEquals("Bola'd (Click to break out!)", bola.method_7848().getString());

        RenderProvider provider = (RenderProvider) bola.getRenderProvider().get();
        assertSame(provider, bola.getRenderProvider().get());
        BolaItemRenderer itemRenderer = (BolaItemRenderer) provider.getCustomRenderer();
        assertEquals("thematic:geo/item/gold_lasso.geo.json", itemRenderer.getGeoModel().getModelResource(bola).toString());

        class_3222 wearer = new class_3222(new MinecraftServer().method_30002(), "wearer");
        class_1799 stack = new class_1799(bola);
        class_572<?> model = provider.getHumanoidArmorModel(wearer, stack, class_1304.field_6172, new class_572<>());
        GeoArmorRenderer<?> armorRenderer = (GeoArmorRenderer<?>) model;
        assertSame(stack, armorRenderer.getCurrentStack());
        assertEquals("thematic:textures/item/gold_lasso.png", armorRenderer.getGeoModel().getTextureResource(null).toString());
    }
}
