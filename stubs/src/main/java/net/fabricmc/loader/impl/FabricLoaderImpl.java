// Stand-in for Fabric Loader (the host's mod loader): the loader behind FabricLoader.
// Mods are the fabric.mod.json files on the classpath; the game directory is ./run unless
// -Dstandin.gameDir names another; development mode is -Dfabric.development=true.
package net.fabricmc.loader.impl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.VersionParsingException;
import net.fabricmc.loader.api.metadata.ModMetadata;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private List<JsonObject> mods;

    @Override
    public Path getGameDir() {
        return Path.of(System.getProperty("standin.gameDir", "run")).toAbsolutePath();
    }

    @Override
    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    /** The parsed fabric.mod.json of every mod on the classpath. */
    public synchronized List<JsonObject> getModJsons() {
        if (mods == null) {
            List<JsonObject> found = new ArrayList<>();
            try {
                for (URL url : Collections.list(FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json"))) {
                    try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        found.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            mods = found;
        }
        return mods;
    }

    @Override
    public boolean isModLoaded(String id) {
        return getModContainer(id).isPresent();
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        // Only mods with a fabric.mod.json on the classpath are found, so built-in ids that Fabric
        // Loader provides, such as minecraft and java, are absent unless such a file exists.
        for (JsonObject json : getModJsons()) {
            if (id.equals(json.get("id").getAsString())) {
                String name = json.has("name") ? json.get("name").getAsString() : id;
                String version = json.get("version").getAsString();
                ModMetadata metadata = new ModMetadata() {
                    public String getId() { return id; }
                    public String getName() { return name; }
                    public Version getVersion() {
                        try {
                            return Version.parse(version);
                        } catch (VersionParsingException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                };
                return Optional.of(() -> metadata);
            }
        }
        return Optional.empty();
    }

    @Override
    public java.util.Collection<ModContainer> getAllMods() {
        List<ModContainer> all = new ArrayList<>();
        // Each id is looked up again, so two files with one id yield the first mod twice; Fabric
        // Loader instead refuses to launch with duplicate ids.
        for (JsonObject json : getModJsons()) getModContainer(json.get("id").getAsString()).ifPresent(all::add);
        return all;
    }
}
