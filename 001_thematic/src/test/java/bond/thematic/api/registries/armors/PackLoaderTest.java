/*
 * Tests the pack start-up path. freshStart deletes the thematic game folder and runs
 * PackManager.init then PackLoader.load, which copies default_heroes.zip in and registers its
 * suits, abilities, stats, attributes, capes and collections. Other tests check three more cases:
 * a disabled collection stays listed but its suits stay out of the next load; an empty or
 * truncated disabled_collections.json disables nothing; an empty packs folder gives no suits.
 * Other test classes use freshStart and writeSuit for their own setup.
 */
package bond.thematic.api.registries.armors;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.AttributeCodec;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.mod.Thematic;

import host.Launcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class PackLoaderTest {
    /**
     * The root folder, under the Fabric game directory, that the pack steps read and write; packs
     * and config paths are resolved from it.
     */
    public static final Path THEMATIC = FabricLoader.getInstance().getGameDir().resolve("thematic");

    /** A first start: no thematic folder, then the start's pack steps. */
    public static void freshStart() throws Exception {
        Launcher.boot();
        // Set before PackManager.init runs, so each fresh start runs with the official-pack
        // setting off.
        Thematic.config.autoInstallOfficialPack = false;
        if (Files.exists(THEMATIC)) {
            try (Stream<Path> files = Files.walk(THEMATIC)) {
                // Reverse order puts every file before its directory, so each directory is already
                // empty when it is deleted; failed deletes are ignored because File.delete only
                // returns false.
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        PackManager.init();
        PackLoader.load();
    }

    /**
     * Collection ids in the order Thematic.getCollections gives them, so the assertions also check
     * that order.
     */
    static List<String> collectionIds() {
        List<String> ids = new ArrayList<>();
        Thematic.getCollections().forEach(c -> ids.add(c.getID()));
        return ids;
    }

    @Test
    void firstStartCopiesDefaultPackAndRegistersItsSuits() throws Exception {
        freshStart();
        assertTrue(Files.isRegularFile(THEMATIC.resolve("packs/default_heroes.zip")));

        ThematicArmor sky = ArmorRegistry.getArmor("sky_guard");
        // The suit is registered in class_7923.field_41178 under thematic:sky_guard, and that is
        // the same instance ArmorRegistry returns.
        assertSame(sky, class_7923.field_41178.method_10223(new class_2960("thematic", "sky_guard")));
        assertEquals(List.of("flight", "glow", "super_strength"), sky.getAbilities().stream().map(ThematicAbility::getId).toList());
        assertEquals(IAbilityLike.AbilityType.HOLD, sky.getAbility("super_strength").getType());
        assertEquals(8f, sky.getAbility("super_strength").options().damage());
        assertEquals(0x33CCFF, sky.getAbility("glow").options().color());
        // Current stats and caps are separate maps: 85 is the base_defense value and 100 its cap.
        assertEquals(85, sky.getStats().get(Stat.get("thematic:base_defense")));
        assertEquals(100, sky.getMaxStats().get(Stat.get("thematic:base_defense")));
        assertEquals(List.of(ThematicArmor.FIGHTING_TYPE.BRAWLER), sky.fightingTypes);
        assertEquals(List.of(new AttributeCodec(new class_2960("pehkui:jump_height"), 1.5f)), sky.getAttributes());
        assertEquals(new class_2960("thematic:night_owl_cape"), ArmorRegistry.getArmor("night_owl").getCape());
        // A suit without a cape returns null rather than a default id.
        assertNull(sky.getCape());
        assertEquals(List.of("vigilantes", "guardians"), collectionIds());
    }

    @Test
    void disabledCollectionLoadsNoneOfItsSuitsAtNextStart() throws Exception {
        freshStart();
        // toggleCollection only records the choice; it takes effect at the next init and load,
        // which is why both run again.
        PackManager.toggleCollection("vigilantes", false);
        try {
            PackManager.init();
            PackLoader.load();
            assertNull(ArmorRegistry.getArmor("night_owl"));
            assertNull(ArmorRegistry.getArmor("phantom"));
            assertNotNull(ArmorRegistry.getArmor("sky_guard"));
            assertEquals(List.of("vigilantes", "guardians"), collectionIds());
            assertTrue(Files.readString(THEMATIC.resolve("config/disabled_collections.json")).contains("vigilantes"));

            // A file left empty or cut short by an interrupted save disables nothing.
            for (String broken : List.of("", "[\"vigil")) {
                Files.writeString(THEMATIC.resolve("config/disabled_collections.json"), broken);
                PackManager.init();
            }
            assertTrue(PackManager.isCollectionEnabled("vigilantes"));
        } finally {
            PackManager.toggleCollection("vigilantes", true);
            PackLoader.load();
        }
    }

    @Test
    void emptyPackFolderGivesNoSuits() throws Exception {
        freshStart();
        // After the copied zip is deleted, init and load do not copy it back outside a fresh
        // start, as the next assertion shows.
        Files.delete(THEMATIC.resolve("packs/default_heroes.zip"));
        PackManager.init();
        PackLoader.load();
        assertFalse(Files.exists(THEMATIC.resolve("packs/default_heroes.zip")));
        assertNull(ArmorRegistry.getArmor("sky_guard"));
        assertEquals(List.of(), collectionIds());
        // Brings the default pack back for the tests that run afterwards.
        freshStart();
    }

    /**
     * Writes <id>.json into the suits folder of the named pack directory, creating any missing
     * folders; an existing file is overwritten.
     */
    public static void writeSuit(String pack, String id, String json) throws IOException {
        Path suits = THEMATIC.resolve("packs").resolve(pack).resolve("suits");
        Files.createDirectories(suits);
        Files.writeString(suits.resolve(id + ".json"), json);
    }
}
