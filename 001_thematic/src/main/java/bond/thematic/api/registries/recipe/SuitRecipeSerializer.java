package bond.thematic.api.registries.recipe;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.List;

import net.minecraft.class_1865;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public class SuitRecipeSerializer implements class_1865<SuitRecipe> {

    @Override
    public SuitRecipe method_8121(class_2960 id, JsonObject json) {
        // Parse the JSON file into a SuitRecipe
        SuitRecipe recipe = SuitRecipe.CODEC.decode(JsonOps.INSTANCE, json)
                .getOrThrow(false, System.err::println)
                .getFirst();
        return new SuitRecipe(id, List.of(recipe.getRequirements()), recipe.getReturnItem());
    }

    @Override
    public SuitRecipe method_8122(class_2960 id, class_2540 buf) {
        // Read the recipe data from the packet buffer
        SuitRecipe recipe = buf.method_49394(SuitRecipe.CODEC);
        return new SuitRecipe(id, List.of(recipe.getRequirements()), recipe.getReturnItem());
    }

    @Override
    public void method_8124(class_2540 buf, SuitRecipe recipe) {
        // Write the recipe data to the packet buffer
        buf.method_49395(SuitRecipe.CODEC, recipe);
    }
}
