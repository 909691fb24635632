/*
 * Prepares and checks the game directory for a remote modpack. startUpdate runs three steps in
 * order on a background thread: it empties the pointblank folder, runs the installer for a
 * pack.toml URL, then deletes older copies of mods that share a fabric.mod.json id. It reports
 * progress as strings through a consumer and resolves to 0 or -1. hasRequiredPacks checks for
 * pointblank zip assets, and extractMissingNamespaces with formatMissingMessage turn a free-text
 * failure reason into a readable list of missing mods. The methods share no state beyond the game
 * directory passed in.
 */
package bond.thematic.api.util;

import bond.thematic.mod.Thematic;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.VersionParsingException;
import net.minecraft.class_310;

public class PackwizVerify {

    // The URL to your pack.toml file on your remote server
    public static final String PACK_TOML_URL = "https://raw.githubusercontent.com/example-user/thematicpack/master/pack.toml";

    /**
     * Starts the modpack update process asynchronously.
     * @return A CompletableFuture that will resolve to 0 on success or -1 on failure.
     */
    public static CompletableFuture<Integer> startUpdate(String packTomlUrl, Consumer<String> statusConsumer) {
        // supplyAsync without an executor runs on the common ForkJoinPool, so statusConsumer is
        // called from that thread rather than the caller's.
        return CompletableFuture.supplyAsync(() -> {
            Path gameDir = FabricLoader.getInstance().getGameDir();

            try {
                // 1. Clean the pointblank directory first
                statusConsumer.accept("Cleaning pointblank...");
                // Errors here are only logged, never thrown, so a file that cannot be deleted does
                // not stop the install.
                cleanPointblankDirectory(gameDir);

                // 2. Run the installer
                statusConsumer.accept("Starting installer...");
                ModpackUpdater.install(packTomlUrl, gameDir, statusConsumer);

                // 3. POST-INSTALL CLEANUP
                cleanDuplicateMods(gameDir, statusConsumer);

                // Any exception from the installer or the duplicate cleanup skips the remaining
                // steps, and the future completes normally with -1 rather than exceptionally.
                return 0; // Success
            } catch (Exception e) {
                // For example, an old jar that cannot be removed reaches the consumer as "Update
                // failed: Failed to clean duplicate mods: Could not delete older duplicates:
                // [x.jar]".
                statusConsumer.accept("Update failed: " + e.getMessage());
                return -1; // Failure
            }
        });
    }

    /**
     * Empties the folder but keeps the folder itself, and creates it when absent.
     */
    private static void cleanPointblankDirectory(Path gameDir) {
        Path pointblankDir = gameDir.resolve("pointblank");
        if (Files.exists(pointblankDir)) {
            try (Stream<Path> walk = Files.walk(pointblankDir)) {
                // Reverse ordering puts "pointblank/a/b.zip" before "pointblank/a", so each
                // directory is already empty when its turn comes; the filter spares the root.
                walk.sorted(Comparator.reverseOrder())
                        .filter(p -> !p.equals(pointblankDir))
                        .forEach(path -> {
                            try {
                                Files.delete(path);
                            } catch (IOException e) {
                                // The walk continues after a failed delete, so any directory still
                                // holding that file fails in turn and is logged too.
                                Thematic.LOGGER.error("Failed to delete file {}: {}", path, e.getMessage());
                            }
                        });
                Thematic.LOGGER.debug("Cleaned 'pointblank' directory content.");
            } catch (IOException e) {
                Thematic.LOGGER.error("Failed to walk 'pointblank' directory: {}", e.getMessage());
            }
        } else {
            try {
                Files.createDirectories(pointblankDir);
            } catch (IOException e) {
                Thematic.LOGGER.error("Failed to create 'pointblank' directory: {}", e.getMessage());
            }
        }
    }

    // --- POST-INSTALL MOD CLEANUP ---

    /**
     * A record to hold info about a downloaded mod file.
     */
    private record ModFileInfo(String id, Version version, Path path) {}

    /**
     * Scans the 'mods' directory and removes duplicate mods, keeping only the newest version.
     */
    private static void cleanDuplicateMods(Path gameDir, Consumer<String> statusConsumer) {
        Thematic.LOGGER.debug("Starting post-install cleanup...");
        Path modsDir = gameDir.resolve("mods");
        // With no mods folder there is nothing to compare, and no status message is sent.
        if (!Files.exists(modsDir)) {
            return;
        }

        try {
            statusConsumer.accept("Scanning mods...");
            // Keys are the ids exactly as written, so ids differing only in case form separate
            // groups.
            Map<String, List<ModFileInfo>> modGroups = new HashMap<>();
            List<String> failed = new ArrayList<>();

            try (Stream<Path> stream = Files.list(modsDir)) {
                // Only direct children ending in ".jar" are read; jars whose metadata cannot be
                // read are never grouped and so never deleted.
                stream.filter(p -> p.toString().endsWith(".jar"))
                        .forEach(jarPath -> {
                            ModFileInfo info = getModInfo(jarPath);
                            if (info != null) {
                                modGroups.computeIfAbsent(info.id, k -> new ArrayList<>()).add(info);
                            }
                        });
            }

            for (Map.Entry<String, List<ModFileInfo>> entry : modGroups.entrySet()) {
                List<ModFileInfo> jars = entry.getValue();
                String modId = entry.getKey();
                if (jars.size() > 1) {
                    statusConsumer.accept("Resolving duplicates: " + modId + ", this may take a moment...");
                    Thematic.LOGGER.debug("Processing duplicates for {}", modId);
                    // Sorts newest first, so index 0 is kept; with Fabric semantic versions,
                    // 1.10.0 sorts above 1.2.0. Among equal versions, the listing order decides
                    // which one survives.
                    jars.sort((a, b) -> b.version.compareTo(a.version));

                    ModFileInfo bestJar = jars.get(0);
                    Thematic.LOGGER.debug("Keeping version {} ({})", bestJar.version.getFriendlyString(), bestJar.path.getFileName());

                    for (int i = 1; i < jars.size(); i++) {
                        ModFileInfo oldJar = jars.get(i);
                        Thematic.LOGGER.debug("Deleting older duplicate mod: {} (Version: {})",
                                oldJar.path.getFileName(), oldJar.version.getFriendlyString());
                        try {
                            // A file that is already gone is not an error; other failures are
                            // collected so every group is still processed.
                            Files.deleteIfExists(oldJar.path);
                        } catch (IOException e) {
                            Thematic.LOGGER.error("Failed to delete {}: {}", oldJar.path.getFileName(), e.getMessage());
                            failed.add(oldJar.path.getFileName().toString());
                        }
                    }
                }
            }
            // An older duplicate left in place fails the update, after every group is tried.
            if (!failed.isEmpty()) throw new IOException("Could not delete older duplicates: " + failed);
            statusConsumer.accept("Cleanup finished.");

        } catch (Throwable e) {
            Thematic.LOGGER.error("Failed to clean duplicate mods: {}", e.getMessage());
            throw new IllegalStateException("Failed to clean duplicate mods: " + e.getMessage(), e);
        }
    }

    /**
     * Reads the 'id' and 'version' from a mod jar's 'fabric.mod.json'.
     */
    private static ModFileInfo getModInfo(Path jarPath) {
        // Returns null when the archive has no fabric.mod.json, lacks id or version, has an
        // unparsable version, or cannot be opened or read at all.
        try (ZipFile zip = new ZipFile(jarPath.toFile())) {
            ZipEntry entry = zip.getEntry("fabric.mod.json");
            if (entry == null) {
                return null;
            }

            try (InputStream is = zip.getInputStream(entry);
                 InputStreamReader reader = new InputStreamReader(is)) {

                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                if (json.has("id") && json.has("version")) {
                    String id = json.get("id").getAsString();
                    String verStr = json.get("version").getAsString();

                    try {
                        // On a parse failure, control falls through to the final return null, so
                        // that jar is left out of the duplicate check.
                        Version version = Version.parse(verStr);
                        return new ModFileInfo(id, version, jarPath);
                    } catch (VersionParsingException e) {
                        Thematic.LOGGER.warn("Could not parse version string '{}' for mod '{}' in '{}'. Skipping for duplicate check.",
                                verStr, id, jarPath.getFileName());
                    }
                }
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Error reading fabric.mod.json from {}: {}", jarPath.getFileName(), e.getMessage());
        }
        return null;
    }

    /**
     * Checks if the required Point Blank packs are downloaded by verifying if any .zip file exists in the pointblank directory.
     * @param gameDir The path to the Minecraft 'run' or '.minecraft' directory.
     * @return true if the pack directory exists and contains at least one zip file, false otherwise.
     */
    public static boolean hasRequiredPacks(Path gameDir) {
        // When the pointblank mod is absent, its assets are not required, so this counts as
        // satisfied.
        if (!FabricLoader.getInstance().isModLoaded("pointblank")) {
            return true; // If Point Blank isn't even installed, we don't need its assets.
        }

        Path pointblankDir = gameDir.resolve("pointblank");
        if (!Files.exists(pointblankDir)) {
            return false; // Directory doesn't exist, so we definitely need to update.
        }

        // Only top-level entries count: "pointblank/x.zip" passes, but "pointblank/sub/x.zip"
        // alone does not.
        try (Stream<Path> stream = Files.list(pointblankDir)) {
            // Return true if ANY of the files in that directory end with .zip
            return stream.anyMatch(p -> p.toString().endsWith(".zip"));
        } catch (IOException e) {
            Thematic.LOGGER.error("Failed to check 'pointblank' directory: {}", e.getMessage());
            return false; // If we can't even read the directory, we assume it needs updating.
        }
    }

    /**
     * Trace: "bad entry geckolib:gun [pointblank]" yields "geckolib" from the colon pattern and
     * "pointblank" from the bracket pattern; "registry:" would be dropped by isValidNamespace.
     * Duplicates collapse in the set.
     */
    public static Set<String> extractMissingNamespaces(String reason) {
        Set<String> namespaces = new HashSet<>();

        // Look for patterns like "namespace:" or "[namespace]" or "(namespace)"
        Pattern colonPattern = Pattern.compile("([a-z0-9_-]+):");
        Matcher matcher = colonPattern.matcher(reason);
        while (matcher.find()) {
            String namespace = matcher.group(1);
            if (isValidNamespace(namespace)) {
                namespaces.add(namespace);
            }
        }

        // Also check for bracketed namespace mentions
        Pattern bracketPattern = Pattern.compile("[\\[\\(]([a-z0-9_-]+)[\\]\\)]");
        matcher = bracketPattern.matcher(reason);
        while (matcher.find()) {
            String namespace = matcher.group(1);
            if (isValidNamespace(namespace)) {
                namespaces.add(namespace);
            }
        }

        return namespaces;
    }

    private static boolean isValidNamespace(String namespace) {
        // Exclude vanilla and common prefixes
        if (namespace.length() < 2) return false;

        // Single-character matches are rejected first; the rest are compared in lower case against
        // this fixed list.
        List<String> ignored = List.of("minecraft", "fabric", "fabric-api", "fabricloader",
                "item", "block", "entity", "registry", "reason", "unknown");
        return !ignored.contains(namespace.toLowerCase());
    }

    public static String formatMissingMessage(String reason, Set<String> namespaces) {
        // Returns null rather than a message when nothing was found, so callers must check for
        // null before showing the result.
        if (namespaces.isEmpty()) return null;

        String side = "Client";
        // Any occurrence of "server" in any case, even inside another word, switches the label
        // from "Client" to "Server".
        if (reason.toLowerCase(Locale.ROOT).contains("server")) {
            side = "Server";
        }

        StringBuilder sb = new StringBuilder(side).append(" is missing: ");
        // HashSet iteration order is unspecified, so {"owo","geckolib"} may print as "Owo-Lib,
        // GeckoLib" or the reverse; commas go only between names.
        Iterator<String> it = namespaces.iterator();
        while (it.hasNext()) {
            String ns = it.next();
            sb.append(getFriendlyModName(ns));
            if (it.hasNext()) sb.append(", ");
        }

        return sb.toString();
    }

    private static String getFriendlyModName(String namespace) {
        // Unknown namespaces are returned unchanged, so "foo" prints as "foo".
        return switch (namespace.toLowerCase(Locale.ROOT)) {
            case "pointblank" -> "Vic's Point Blank";
            case "geckolib" -> "GeckoLib";
            case "thematic" -> "Thematic";
            case "owo" -> "Owo-Lib";
            case "cardinal-components" -> "Cardinal Components";
            case "patchouli" -> "Patchouli";
            case "pehkui" -> "Pehkui";
            default -> namespace;
        };
    }

    public static void exitApplication() {
        class_310.method_1551().method_1592();
    }
}
