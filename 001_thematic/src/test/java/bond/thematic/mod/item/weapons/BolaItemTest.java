/*
 * Two client-side checks on the boot-loaded mod. The first finds the bola by its registry id and
 * checks that it is an armor item listed among ingredients, with a maximum stack of one, its
 * display name and its GeckoLib renderers. The render provider must be cached, the item renderer
 * must use the lasso model, and the armor model must be a GeoArmorRenderer holding the worn stack
 * with the lasso texture. The second creates each criminal type and six other mod entity types in
 * a client world, and requires a GeckoLib entity renderer for GeckoLib animatables and the other
 * renderer type otherwise.
 */
package bond.thematic.mod.item.weapons;

import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.weapons.client.BolaItemRenderer;

import host.Launcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_572;
import net.minecraft.class_638;
import net.minecraft.class_6344;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class BolaItemTest {
    @Test
    void theBolaIsOnePerStackArmorDrawnByItsGeckoLibRenderers() throws Exception {
        Launcher.boot();
        // The item is looked up by its id thematic:bola and cast straight away, so anything
        // registered there that is not a BolaItem fails the test.
        BolaItem bola = (BolaItem) class_7923.field_41178.method_10223(new class_2960("thematic", "bola"));
        assertTrue(ItemRegistry.ingredients.contains(bola));
        assertInstanceOf(class_1738.class, bola);
        assertEquals(1, bola.method_7882());
        assertEquals(18, bola.method_7841());
        assertTrue(bola.method_24358());
        assertEquals("Bola'd (Click to break out!)", bola.method_7848().getString());

        RenderProvider provider = (RenderProvider) bola.getRenderProvider().get();
        // A second call to the supplier must return the same provider instance, so it is built
        // once and reused.
        assertSame(provider, bola.getRenderProvider().get());
        BolaItemRenderer itemRenderer = (BolaItemRenderer) provider.getCustomRenderer();
        assertEquals("thematic:geo/item/gold_lasso.geo.json", itemRenderer.getGeoModel().getModelResource(bola).toString());

        // The wearer lives in the main world of a newly built server; the stack put in the queried
        // equipment slot is the same object the armor renderer must report.
        class_3222 wearer = new class_3222(new MinecraftServer().method_30002(), "wearer");
        class_1799 stack = new class_1799(bola);
        wearer.method_5673(class_1304.field_6172, stack);
        class_572<?> model = provider.getHumanoidArmorModel(wearer, wearer.method_6118(class_1304.field_6172), class_1304.field_6172, new class_572<>());
        GeoArmorRenderer<?> armorRenderer = (GeoArmorRenderer<?>) model;
        assertSame(stack, armorRenderer.getCurrentStack());
        // The texture lookup is passed null instead of an animatable and must still resolve to the
        // lasso texture.
        assertEquals("thematic:textures/item/gold_lasso.png", armorRenderer.getGeoModel().getTextureResource(null).toString());
    }

    @Test
    void theClientFindsARendererForEveryEntityOfTheMod() throws Exception {
        Launcher.boot();
        class_638 world = new class_638();
        List<class_1299<?>> types = new ArrayList<>(ThematicEntities.CRIMINALS);
        types.addAll(List.of(ThematicEntities.GRUNDY_ENTITY_TYPE, ThematicEntities.CAP_SHIELD, ThematicEntities.FIRE_BREATH_ENTITY_TYPE,
                ThematicEntities.BULLET, ThematicEntities.GRENADE, ThematicEntities.MISSILE));
        for (class_1299<?> type : types) {
            // Each entity is created and added to the client world before its renderer is
            // requested from the client's entity render dispatcher.
            class_1297 entity = type.method_5883(world);
            world.method_8649(entity);
            class_897<?> renderer = class_310.method_1551().method_1561().method_3953(entity);
            // The expected renderer class depends on whether the created entity implements
            // GeoAnimatable, and the type's string names the failing type in the message.
            assertInstanceOf((Class<?>) (entity instanceof GeoAnimatable ? GeoEntityRenderer.class : class_6344.class), renderer, type.toString());
        }
    }
}
