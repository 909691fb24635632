/*
 * Round-trips a suit recipe through the serializer registered under thematic:suit. The recipe is
 * parsed from JSON with a given id, then written to a class_2540 buffer and read back. At each
 * step the id, the requirement array and the return item are compared. Once the requirements key
 * is removed, parsing must throw IllegalStateException with a message that includes the JSON.
 */
package bond.thematic.api.registries.recipe;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.Launcher;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class SuitRecipeSerializerTest {
    /** R2: read from JSON under the file's id, through a packet buffer and back; no requirements fails. */
    @Test
    void readsJsonWritesBufferAndRejectsMissingRequirements() throws Exception {
        Launcher.boot();
        class_2960 suit = new class_2960("thematic", "suit");
        // assertInstanceOf both checks and casts the registry entry, so a different class
        // registered under this id fails here.
        SuitRecipeSerializer serializer = assertInstanceOf(SuitRecipeSerializer.class, class_7923.field_41189.method_10223(suit));
        class_2960 id = new class_2960("thematic", "batman_suit");
        JsonObject json = JsonParser.parseString("{\"type\": \"thematic:suit\", \"requirements\": [\"minecraft:leather\", \"thematic:kevlar\"],"
                + " \"return_item\": \"thematic:batman_chestplate\"}").getAsJsonObject();

        // The recipe takes its id from the argument; the JSON has no id field.
        SuitRecipe recipe = serializer.method_8121(id, json);
        class_2960[] requirements = {new class_2960("minecraft:leather"), new class_2960("thematic:kevlar")};
        assertEquals(id, recipe.method_8114());
        assertArrayEquals(requirements, recipe.getRequirements());
        assertEquals(new class_2960("thematic:batman_chestplate"), recipe.getReturnItem());
        assertSame(serializer, recipe.method_8119());
        // The recipe's type must be the entry registered under the same thematic:suit id in the
        // type registry.
        assertSame(class_7923.field_41188.method_10223(suit), recipe.method_17716());

        class_2540 buf = new class_2540();
        serializer.method_8124(buf, recipe);
        // Reads the buffer in the order method_8124 wrote it, so requirements and return item must
        // come back equal.
        SuitRecipe back = serializer.method_8122(id, buf);
        assertEquals(recipe.method_8114(), back.method_8114());
        assertArrayEquals(recipe.getRequirements(), back.getRequirements());
        assertEquals(recipe.getReturnItem(), back.getReturnItem());

        json.remove("requirements");
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> serializer.method_8121(id, json));
        // The expected message is built from json after the key was removed, the same object the
        // serializer saw.
        assertEquals("No key requirements in " + json, error.getMessage());
    }
}
