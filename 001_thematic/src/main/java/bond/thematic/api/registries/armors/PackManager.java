/*
 * Manages hero packs kept as zip files or folders under the game directory, plus a saved list of
 * disabled collection ids. init must run before the other methods: it creates the packs and config
 * folders, copies the bundled default pack only when the packs folder is first created, loads the
 * disabled-collection list, and can fetch the official pack. A pack is disabled by renaming it
 * with a ".disabled" suffix, a convention shared by togglePack, getLocalPacks and
 * checkAndInstallOfficialPack. Remote listings come from a JSON manifest or a CurseForge search,
 * and downloads land in the packs folder.
 */
package bond.thematic.api.registries.armors;

import bond.thematic.mod.Thematic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

public class PackManager {
    /**
     * Both folders sit in a "thematic" subfolder of the game directory, so packs and config are
     * stored side by side.
     */
    private static final Path PACKS_DIR = FabricLoader.getInstance().getGameDir().resolve("thematic").resolve("packs");
    private static final Path CONFIG_DIR = FabricLoader.getInstance().getGameDir().resolve("thematic").resolve("config");
    private static final String DEFAULT_PACK_RESOURCE = "/assets/thematic/packs/default_heroes.zip";
    private static final String OFFICIAL_PACK_URL = "https://packhost.example/packs/official.zip";
    private static final String APPROVED_PACKS_URL = "https://packindex.example/approved_packs.json";
    
    /**
     * Holds ids of disabled collections only; an id that is absent counts as enabled. load, toggle
     * and save all share this one list.
     */
    private static final List<String> disabledCollections = new ArrayList<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void init() {
        if (!Files.exists(PACKS_DIR)) {
            try {
                Files.createDirectories(PACKS_DIR);
                // Runs only on the first launch that creates the folder, so a default pack the
                // user deletes later is not copied back.
                installDefaultPack();
            } catch (IOException e) {
                Thematic.LOGGER.error("Failed to initialize thematic packs directory", e);
            }
        }
        
        if (!Files.exists(CONFIG_DIR)) {
            try {
                Files.createDirectories(CONFIG_DIR);
            } catch (IOException e) {
                Thematic.LOGGER.error("Failed to create thematic config directory", e);
            }
        }

        // Must follow the config folder creation, because saveDisabledCollections later writes to
        // that same folder.
        loadDisabledCollections();

        if (Thematic.config.autoInstallOfficialPack()) {
            checkAndInstallOfficialPack();
        }
    }

    public static List<RemotePackInfo> getApprovedPacks() {
        return fetchRemotePacks(APPROVED_PACKS_URL);
    }

    private static void checkAndInstallOfficialPack() {
        Path target = PACKS_DIR.resolve("thematic_official.zip");
        // Both the enabled name and the ".disabled" name from togglePack count as installed, so a
        // user who disabled the pack does not get it downloaded again.
        if (Files.exists(target) || Files.exists(PACKS_DIR.resolve("thematic_official.zip.disabled"))) {
            return; // Already there or disabled
        }

        Thematic.LOGGER.debug("Auto-installing official hero pack...");
        List<RemotePackInfo> approved = getApprovedPacks();
        // The built-in address is used when the manifest fetch fails or has no entry named
        // "Official" (matched without regard to case).
        String downloadUrl = OFFICIAL_PACK_URL;
        for (RemotePackInfo pack : approved) {
            if (pack.name().equalsIgnoreCase("Official")) {
                downloadUrl = pack.url();
                break;
            }
        }
        // downloadPack appends ".zip", so this name becomes thematic_official.zip, the same file
        // checked for above.
        downloadPack(downloadUrl, "thematic_official");
    }

    private static void installDefaultPack() {
        try (InputStream is = PackManager.class.getResourceAsStream(DEFAULT_PACK_RESOURCE)) {
            // A missing bundled resource is skipped quietly and no pack is installed.
            if (is != null) {
                Path target = PACKS_DIR.resolve("default_heroes.zip");
                Files.copy(is, target, StandardCopyOption.REPLACE_EXISTING);
                Thematic.LOGGER.debug("Installed default hero packs to " + target);
            }
        } catch (IOException e) {
            Thematic.LOGGER.error("Failed to install default hero packs", e);
        }
    }

    public static List<LocalPackInfo> getLocalPacks() {
        List<LocalPackInfo> packs = new ArrayList<>();
        if (!Files.exists(PACKS_DIR)) return packs;

        try (Stream<Path> stream = Files.list(PACKS_DIR)) {
            stream.forEach(path -> {
                String filename = path.getFileName().toString();
                // Directories count as packs along with zip files, and a directory whose name ends
                // in ".disabled" is reported as disabled.
                if (filename.endsWith(".zip") || filename.endsWith(".zip.disabled") || Files.isDirectory(path)) {
                    boolean enabled = !filename.endsWith(".disabled");
                    // Strips the suffix so the name matches what togglePack expects:
                    // "hero.zip.disabled" gives name "hero.zip" with enabled false.
                    String name = enabled ? filename : filename.substring(0, filename.length() - ".disabled".length());
                    packs.add(new LocalPackInfo(name, enabled, path.toAbsolutePath().toString()));
                }
            });
        } catch (IOException e) {
            Thematic.LOGGER.error("Failed to list local packs", e);
        }
        return packs;
    }

    public static List<RemotePackInfo> fetchRemotePacks(String manifestUrl) {
        List<RemotePackInfo> remotePacks = new ArrayList<>();
        try (InputStream is = new URL(manifestUrl).openStream();
             Reader reader = new InputStreamReader(is)) {
            // The manifest must be a JSON array of objects with name, description, author and url
            // fields.
            var array = JsonParser.parseReader(reader).getAsJsonArray();
            for (var el : array) {
                var obj = el.getAsJsonObject();
                // A missing required field throws, and the catch below then returns only the
                // entries read before the bad one.
                remotePacks.add(new RemotePackInfo(
                    obj.get("name").getAsString(),
                    obj.get("description").getAsString(),
                    obj.get("author").getAsString(),
                    obj.get("url").getAsString(),
                    obj.has("version") ? obj.get("version").getAsString() : "1.0"
                ));
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to fetch remote packs from " + manifestUrl, e);
        }
        return remotePacks;
    }

    /**
     * name is the enabled file name, such as "hero.zip". When the file to rename is absent, for
     * example enabling a pack that is already enabled, nothing happens.
     */
    public static void togglePack(String name, boolean enable) {
        Path packPath = PACKS_DIR.resolve(name);
        Path disabledPath = PACKS_DIR.resolve(name + ".disabled");

        try {
            if (enable && Files.exists(disabledPath)) {
                Files.move(disabledPath, packPath);
            } else if (!enable && Files.exists(packPath)) {
                Files.move(packPath, disabledPath);
            }
        } catch (IOException e) {
            Thematic.LOGGER.error("Failed to toggle pack: " + name, e);
        }
    }

    public static void downloadPack(String url, String name) {
        try {
            // Keeps only the last path element, so "a/b/pack" saves as "pack.zip" directly inside
            // the packs folder.
            String sanitizedName = Paths.get(name).getFileName().toString();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestProperty("User-Agent", "Thematic-Mod");
            try (InputStream in = conn.getInputStream()) {
                // Adds ".zip" only when missing: "pack" becomes "pack.zip" and "pack.zip" stays as
                // it is.
                Path target = PACKS_DIR.resolve(sanitizedName + (sanitizedName.endsWith(".zip") ? "" : ".zip"));
                // Downloaded beside the target and moved into place whole, so a broken download leaves no pack
                Path part = target.resolveSibling(target.getFileName() + ".part");
                try {
                    Files.copy(in, part, StandardCopyOption.REPLACE_EXISTING);
                    Files.move(part, target, StandardCopyOption.REPLACE_EXISTING);
                } finally {
                    // After a successful move the part file is already gone, so this only removes
                    // what a failed copy or move left behind.
                    Files.deleteIfExists(part);
                }
                Thematic.LOGGER.debug("Downloaded pack: {} from {}", sanitizedName, url);
            }
        } catch (IOException e) {
            Thematic.LOGGER.error("Failed to download pack: {}", name, e);
        }
    }

    public static List<RemotePackInfo> searchCurseForge(String query) {
        List<RemotePackInfo> results = new ArrayList<>();
        String apiKey = getCurseKey();
        // Without a key no request is made and the result is an empty list.
        if (apiKey == null) return results;
        
        try {
            String gameId = "432";
            String classId = "17";
            // URLEncoder turns spaces into "+", which is then swapped for "%20": "iron man"
            // becomes "iron%20man".
            String searchUrl = "https://api.curseforge.com/v1/mods/search?gameId=" + gameId + "&searchFilter=" + URLEncoder.encode(query, StandardCharsets.UTF_8).replace("+", "%20") + "&classId=" + classId;
            
            URL url = new URL(searchUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("x-api-key", apiKey);
            conn.setRequestProperty("Content-Type", "application/json");
            
            try (InputStreamReader reader = new InputStreamReader(conn.getInputStream())) {
                JsonObject response = JsonParser.parseReader(reader).getAsJsonObject();
                JsonArray mods = response.getAsJsonArray("data");
                
                for (var el : mods) {
                    JsonObject mod = el.getAsJsonObject();
                    String name = mod.get("name").getAsString();
                    String summary = mod.get("summary").getAsString();
                    // Only the first listed author is kept; a mod with an empty authors array
                    // throws and ends the search with the results collected so far.
                    String author = mod.getAsJsonArray("authors").get(0).getAsJsonObject().get("name").getAsString();
                    // This is a project page address built from the slug, not a direct file, and
                    // the version is left empty.
                    String downloadUrl = "https://www.curseforge.com/minecraft/texture-packs/" + mod.get("slug").getAsString();
                    
                    results.add(new RemotePackInfo(name, summary, author, downloadUrl, ""));
                }
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to search CurseForge", e);
        }
        return results;
    }

    private static String getCurseKey() {
        try {
            // key.properties lives in the parent of the game directory
            Path keyFile = FabricLoader.getInstance().getGameDir().getParent().resolve("key.properties");
            try (InputStream is = Files.newInputStream(keyFile)) {
                Properties props = new Properties();
                props.load(is);
                // Returns null when the file has no curseKey entry, the same as when the file is
                // missing.
                return props.getProperty("curseKey");
            }
        } catch (IOException ignored) {}
        return null;
    }

    public static boolean isCollectionEnabled(String id) {
        // Ids never seen before count as enabled.
        return !disabledCollections.contains(id);
    }

    public static void toggleCollection(String id, boolean enabled) {
        if (enabled) {
            disabledCollections.remove(id);
        } else if (!disabledCollections.contains(id)) {
            disabledCollections.add(id);
        }
        // Writes to disk on every call, even when the list did not change.
        saveDisabledCollections();
    }

    private static void loadDisabledCollections() {
        Path path = CONFIG_DIR.resolve("disabled_collections.json");
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                var array = GSON.fromJson(reader, JsonArray.class);
                // The clear comes after a successful open, so a missing file or a parse failure
                // keeps the ids already in memory.
                disabledCollections.clear();
                // An empty file reads as null: no collection is disabled
                if (array != null) for (var el : array) {
                    disabledCollections.add(el.getAsString());
                }
            } catch (IOException | JsonParseException e) {
                Thematic.LOGGER.error("Failed to load disabled collections", e);
            }
        }
    }

    private static void saveDisabledCollections() {
        Path path = CONFIG_DIR.resolve("disabled_collections.json");
        try (FileWriter writer = new FileWriter(path.toFile())) {
            // Overwrites the whole file with the full current list as a pretty-printed JSON array.
            GSON.toJson(GSON.toJsonTree(disabledCollections), writer);
        } catch (IOException e) {
            Thematic.LOGGER.error("Failed to save disabled collections", e);
        }
    }

    /**
     * name has any ".disabled" suffix removed, while path is the absolute path of the file as it
     * is now on disk.
     */
    public record LocalPackInfo(String name, boolean enabled, String path) {}
    /**
     * version is "1.0" by default for manifest entries and empty for search results.
     */
    public record RemotePackInfo(String name, String description, String author, String url, String version) {}
}
