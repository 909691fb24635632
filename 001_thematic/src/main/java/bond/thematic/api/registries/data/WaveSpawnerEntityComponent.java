/*
 * Marks a mob with the block position of the wave spawner that spawned it, or with none. The
 * position is saved as three integer tags and restored only when they are present.
 */
package bond.thematic.api.registries.data;

import dev.onyxstudios.cca.api.v3.component.Component;

import net.minecraft.class_2338;
import net.minecraft.class_2487;

import org.jetbrains.annotations.Nullable;

/**
 * Carried by mobs; names the wave spawner that spawned the mob, if any.
 */
public class WaveSpawnerEntityComponent implements Component {
    @Nullable
    private class_2338 spawnerPos;

    public void setSpawnerPos(@Nullable class_2338 spawnerPos) {
        this.spawnerPos = spawnerPos;
    }

    /**
     * This is false when no spawner is recorded, because a position never equals null. The
     * argument must not be null.
     */
    public boolean belongsToSpawner(class_2338 pos) {
        return pos.equals(spawnerPos);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // The presence of SpawnerX alone decides between restoring all three coordinates and
        // clearing the position.
        spawnerPos = tag.method_10545("SpawnerX")
                ? new class_2338(tag.method_10550("SpawnerX"), tag.method_10550("SpawnerY"), tag.method_10550("SpawnerZ"))
                : null;
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        // With no spawner, no tags are written, so reading the tag back gives null again.
        if (spawnerPos != null) {
            tag.method_10569("SpawnerX", spawnerPos.method_10263());
            tag.method_10569("SpawnerY", spawnerPos.method_10264());
            tag.method_10569("SpawnerZ", spawnerPos.method_10260());
        }
    }
}
