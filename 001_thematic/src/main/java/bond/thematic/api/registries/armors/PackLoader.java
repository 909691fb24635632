package bond.thematic.api.registries.armors;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.ability.AbilityOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.AttributeCodec;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import net.minecraft.class_2960;

/**
 * Loads the suits of every enabled hero pack in thematic/packs (a .zip or a folder), packs in name
 * order. A pack holds one file per suit, suits/&lt;suit id&gt;.json:
 * <pre>
 * {"collection": "justice", "abilities": [{"id": "flight", "type": "TOGGLE", "keybind": "key.thematic.wheel",
 *   "options": {"cooldown": "20"}, "icon": "minecraft:feather"}], "stats": {"thematic:base_defense": 40},
 *  "max_stats": {"thematic:base_defense": 55}, "fighting_types": ["BRAWLER"],
 *  "attributes": {"pehkui:jump_height": 1.2}, "cape": "thematic:red_cape", "glider": "thematic:bat_glider"}
 * </pre>
 * Every collection named is listed; suits of a disabled collection are not loaded. An ability id
 * the registry doesn't know is registered as a plain ability of the given type (PRESS when none).
 * The first pack holding a suit id wins.
 */
public final class PackLoader {
    /**
     * Copy-on-write so callers of getCollections can iterate while load replaces the contents;
     * between clear and addAll a reader sees an empty list.
     */
    private static final List<Collection> COLLECTIONS = new CopyOnWriteArrayList<>();

    private PackLoader() {
    }

    public static List<Collection> getCollections() {
        return COLLECTIONS;
    }

    /**
     * Synchronized so two loads cannot interleave clearing and registering. Clearing first means
     * suits of packs since disabled or removed are no longer listed.
     */
    public static synchronized void load() {
        ArmorRegistry.clear();
        Map<String, Collection> collections = new LinkedHashMap<>();
        List<PackManager.LocalPackInfo> packs = new ArrayList<>(PackManager.getLocalPacks());
        // Name order makes "first pack wins" repeatable; compareTo is case-sensitive, so
        // "Zeta.zip" sorts before "alpha".
        packs.sort((a, b) -> a.name().compareTo(b.name()));
        for (PackManager.LocalPackInfo pack : packs) {
            if (!pack.enabled()) continue;
            Path path = Path.of(pack.path());
            // A folder is read in place and the resource is null, which try-with-resources skips
            // on close; anything else is opened as a zip and closed after its suits are read.
            try (FileSystem zip = Files.isDirectory(path) ? null : FileSystems.newFileSystem(path)) {
                Path suits = (zip == null ? path : zip.getPath("/")).resolve("suits");
                if (!Files.isDirectory(suits)) continue;
                List<Path> files;
                try (Stream<Path> list = Files.list(suits)) {
                    // Sorting fixes the order of suits within a pack, and so the order of ids in
                    // each collection.
                    files = list.filter(f -> f.getFileName().toString().endsWith(".json")).sorted().toList();
                }
                for (Path file : files) loadSuit(pack.name(), file, collections);
            } catch (IOException e) {
                Thematic.LOGGER.error("Failed to read hero pack {}", pack.name(), e);
            }
        }
        COLLECTIONS.clear();
        COLLECTIONS.addAll(collections.values());
        Thematic.LOGGER.info("Loaded {} suits in {} collections", ArmorRegistry.getArmors().size(), collections.size());
    }

    private static void loadSuit(String pack, Path file, Map<String, Collection> collections) {
        String name = file.getFileName().toString();
        // The id is the file name less ".json", e.g. suits/flash.json gives "flash"; the filter in
        // load guarantees the suffix.
        String id = name.substring(0, name.length() - ".json".length());
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            String collectionId = json.get("collection").getAsString();
            // Recording before the enabled check keeps disabled collections listed with their
            // suits. Every pack holding the id adds it, so an id in two packs appears twice.
            collections.computeIfAbsent(collectionId, Collection::new).getSuits().add(id);
            if (!PackManager.isCollectionEnabled(collectionId)) return;
            if (ArmorRegistry.getArmor(id) != null) {
                Thematic.LOGGER.warn("Suit {} of pack {} is already loaded from another pack", id, pack);
                return;
            }
            ArmorRegistry.register(readSuit(id, collectionId, json));
        } catch (IOException | RuntimeException e) {
            Thematic.LOGGER.error("Failed to load suit {} of pack {}", id, pack, e);
        }
    }

    private static ThematicArmor readSuit(String id, String collection, JsonObject json) {
        List<AbilityCodec> abilities = new ArrayList<>();
        for (JsonElement element : array(json, "abilities")) {
            JsonObject ability = element.getAsJsonObject();
            String abilityId = ability.get("id").getAsString();
            // An ability registered here stays registered even if a later part of this suit fails
            // to read.
            if (AbilityRegistry.getAbility(abilityId) == null) {
                String type = ability.has("type") ? ability.get("type").getAsString() : "PRESS";
                AbilityRegistry.register(new ThematicAbility(abilityId, IAbilityLike.AbilityType.valueOf(type.toUpperCase(Locale.ROOT))));
            }
            Map<String, String> options = new HashMap<>();
            // Option values are taken as text, so "cooldown": 20 becomes "20"; no options at all
            // passes null rather than an empty set.
            if (ability.has("options")) ability.getAsJsonObject("options").entrySet().forEach(e -> options.put(e.getKey(), e.getValue().getAsString()));
            abilities.add(new AbilityCodec(abilityId, text(ability, "keybind"),
                    options.isEmpty() ? null : AbilityOptions.fromLegacyMap(options), identifier(ability, "icon")));
        }
        List<ThematicArmor.FIGHTING_TYPE> fightingTypes = new ArrayList<>();
        for (JsonElement type : array(json, "fighting_types")) {
            fightingTypes.add(ThematicArmor.FIGHTING_TYPE.valueOf(type.getAsString().toUpperCase(Locale.ROOT)));
        }
        List<AttributeCodec> attributes = new ArrayList<>();
        object(json, "attributes").forEach((attribute, value) -> attributes.add(new AttributeCodec(new class_2960(attribute), value.getAsFloat())));
        return new ThematicArmor(id, collection, abilities, stats(json, "stats"), stats(json, "max_stats"), fightingTypes,
                attributes, identifier(json, "cape"), identifier(json, "glider"));
    }

    private static Map<Stat, Integer> stats(JsonObject json, String key) {
        Map<Stat, Integer> stats = new LinkedHashMap<>();
        // Keeps the JSON order of the stats; each value must be an integer.
        object(json, key).forEach((stat, value) -> stats.put(Stat.get(stat), value.getAsInt()));
        return stats;
    }

    private static Iterable<JsonElement> array(JsonObject json, String key) {
        // An absent key reads as empty, so a suit may leave out any list.
        return json.has(key) ? json.getAsJsonArray(key) : List.of();
    }

    private static Map<String, JsonElement> object(JsonObject json, String key) {
        return json.has(key) ? json.getAsJsonObject(key).asMap() : Map.of();
    }

    private static String text(JsonObject json, String key) {
        // An explicit JSON null counts as absent.
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static class_2960 identifier(JsonObject json, String key) {
        String id = text(json, key);
        return id == null ? null : new class_2960(id);
    }
}
