/*
 * Keeps a statue's texture id. It is either passed in by a subclass or taken from the registry id
 * of the block-entity type, and NBT reading and writing carry it across saves, where a saved value
 * replaces the default.
 */
package bond.thematic.mod.block.entity.statue;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * A hero statue's block entity. Its texture defaults to textures/block/<type path>.png in the
 * type's namespace (for example thematic:textures/block/batman_statue.png) and is saved with it.
 */
public class BlockEntityStatue extends class_2586 {
    private class_2960 texture;

    protected BlockEntityStatue(class_2591<?> type, class_2338 pos, class_2680 state, class_2960 texture) {
        super(type, pos, state);
        this.texture = texture;
    }

    protected BlockEntityStatue(class_2591<?> type, class_2338 pos, class_2680 state) {
        this(type, pos, state, defaultTexture(type));
    }

    private static class_2960 defaultTexture(class_2591<?> type) {
        // The type must already be registered here; the namespace is kept and only the path gets
        // the prefix and suffix.
        class_2960 id = class_7923.field_41181.method_10221(type);
        return new class_2960(id.method_12836(), "textures/block/" + id.method_12832() + ".png");
    }

    public class_2960 getTexture() {
        return texture;
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // When the stored text does not parse, the texture set by the constructor stays in place.
        class_2960 saved = class_2960.method_12829(nbt.method_10558("Texture"));
        if (saved != null) {
            texture = saved;
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // Stored as namespace:path text, which is the form the read step parses back into an id.
        nbt.method_10582("Texture", texture.toString());
    }
}
