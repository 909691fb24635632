// Stand-in for Minecraft (the host game): only what the mod calls. Furnace-style handled screen (client).
package net.minecraft;

public abstract class class_489<T extends class_1720> extends class_465<T> {
    public class_489(T handler, class_517 recipeBook, class_1661 inventory, class_2561 title, class_2960 background) {
        super(handler, inventory, title);
    }

    /** Stand-in: the background is not drawn. */
    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }
}
