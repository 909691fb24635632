// Stand-in for Minecraft (the host game): only what the mod calls. Furnace-style handled screen (client).
package net.minecraft;

public abstract class class_489<T extends class_1720> {
    protected final T field_2797;
    protected final class_2561 field_22785;

    public class_489(T handler, class_517 recipeBook, class_1661 inventory, class_2561 title, class_2960 background) {
        this.field_2797 = handler;
        this.field_22785 = title;
    }
}
