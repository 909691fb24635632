// Stand-in for Minecraft (the host game): only what the mod calls. Vertex consumer: a vertex is
// given element by element, then ended by method_1344().
package net.minecraft;

public interface class_4588 {
    class_4588 method_22912(double x, double y, double z);

    class_4588 method_22913(float u, float v);

    class_4588 method_22915(float red, float green, float blue, float alpha);

    class_4588 method_22916(int light);

    void method_1344();
}
