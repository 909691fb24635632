// Stand-in for Minecraft (the host game): only what the mod calls. Recipe serializer: reads a
// recipe from its data-pack JSON or a packet buffer, and writes it to a buffer.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_1865<T extends class_1860<?>> {
    T method_8121(class_2960 id, JsonObject json);

    T method_8122(class_2960 id, class_2540 buf);

    void method_8124(class_2540 buf, T recipe);
}
