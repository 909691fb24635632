package bond.thematic.api.registries.recipe;

import bond.thematic.mod.Thematic;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_7923;

/**
 * A suit recipe: the ids of the items it requires and the id of the item it returns.
 * JSON: {"type": "thematic:suit", "requirements": ["item id", ...], "return_item": "item id"}.
 */
public class SuitRecipe implements class_1860<class_1263> {
    // The id is not part of the data: the codec gives a recipe with a null id, which the
    // serializer rebuilds under the id of the file.
    public static final Codec<SuitRecipe> CODEC = RecordCodecBuilder.create(i -> i.group(
            class_2960.field_25139.listOf().fieldOf("requirements").forGetter(r -> List.of(r.requirements)),
            class_2960.field_25139.fieldOf("return_item").forGetter(SuitRecipe::getReturnItem)
    ).apply(i, (requirements, returnItem) -> new SuitRecipe(null, requirements, returnItem)));

    public static final class_3956<SuitRecipe> TYPE = new class_3956<>() {
    };
    public static final SuitRecipeSerializer SERIALIZER = new SuitRecipeSerializer();

    private final class_2960 id;
    private final class_2960[] requirements;
    private final class_2960 returnItem;

    public SuitRecipe(class_2960 id, List<class_2960> requirements, class_2960 returnItem) {
        this.id = id;
        this.requirements = requirements.toArray(new class_2960[0]);
        this.returnItem = returnItem;
    }

    public static void register() {
        class_2960 id = new class_2960(Thematic.MOD_ID, "suit");
        class_2378.method_10230(class_7923.field_41188, id, TYPE);
        class_2378.method_10230(class_7923.field_41189, id, SERIALIZER);
    }

    public class_2960[] getRequirements() {
        return requirements.clone();
    }

    public class_2960 getReturnItem() {
        return returnItem;
    }

    @Override
    public class_2960 method_8114() {
        return id;
    }

    @Override
    public class_1865<?> method_8119() {
        return SERIALIZER;
    }

    @Override
    public class_3956<?> method_17716() {
        return TYPE;
    }
}
