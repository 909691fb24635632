/*
 * Reads a JSON object from a stream and registers one sound event per top-level key in the
 * thematic namespace, returning only the events it added.
 */
package bond.thematic.api.registries.sound;

import bond.thematic.mod.Thematic;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Registers sound events named by a sounds list in the sounds.json form: each top-level key
 * "name" becomes the event thematic:name. Names already registered are skipped.
 */
public class ThematicSoundRegistry {
    public static List<class_3414> registerFromStream(@Nullable InputStream stream) {
        List<class_3414> registered = new ArrayList<>();
        if (stream == null) {
            Thematic.LOGGER.warn("No sounds list to register");
            return registered;
        }
        // Try-with-resources closes the reader, and with it the given stream, whether reading
        // succeeds or fails.
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            // A top-level value that is not a JSON object throws here; the catch below turns that
            // into a logged error and an empty list.
            for (String name : JsonParser.parseReader(reader).getAsJsonObject().keySet()) {
                class_2960 id = new class_2960(Thematic.MOD_ID, name);
                if (!class_7923.field_41172.method_10250(id)) {
                    registered.add(class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id)));
                }
            }
        } catch (IOException | RuntimeException e) {
            // A key that is not valid in an identifier also throws and ends the loop, but events
            // added before it stay registered and are still returned.
            Thematic.LOGGER.error("Could not read the sounds list", e);
        }
        return registered;
    }
}
