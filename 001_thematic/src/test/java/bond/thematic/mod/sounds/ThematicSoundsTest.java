/*
 * Checks that each String constant declared on ThematicSounds is registered in the sound registry
 * under the thematic namespace after boot, and that there are exactly 30.
 */
package bond.thematic.mod.sounds;

import static org.junit.jupiter.api.Assertions.*;

import host.Launcher;

import java.lang.reflect.Field;

import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ThematicSoundsTest {
    @Test
    void everySoundOfTheListIsRegisteredUnderTheModsNamespace() throws Exception {
        Launcher.boot();
        int names = 0;
        for (Field field : ThematicSounds.class.getDeclaredFields()) {
            if (field.getType() == String.class) {
                class_2960 id = new class_2960("thematic", (String) field.get(null));
                assertEquals(id, class_7923.field_41172.method_10223(id).method_14833());
                names++;
            }
        }
        // Adding or removing a sound constant means changing this count.
        assertEquals(30, names);
    }
}
