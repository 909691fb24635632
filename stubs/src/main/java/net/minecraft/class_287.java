// Stand-in for Minecraft (the host game): only what the mod calls. Buffer builder: a vertex
// consumer that records every finished vertex, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_287 implements class_4588 {
    /** One drawn vertex: position, texture coordinates, colour and packed light. */
    public record Vertex(double x, double y, double z, float u, float v, float red, float green, float blue, float alpha, int light) {
    }

    private final List<Vertex> vertices;
    private double x, y, z;
    private float u, v, red = 1, green = 1, blue = 1, alpha = 1;
    private int light;

    public class_287(int initialCapacity) {
        this.vertices = new ArrayList<>(initialCapacity);
    }

    @Override
    public class_4588 method_22912(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public class_4588 method_22915(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }

    @Override
    public class_4588 method_22916(int light) {
        this.light = light;
        return this;
    }

    @Override
    public void method_1344() {
        vertices.add(new Vertex(x, y, z, u, v, red, green, blue, alpha, light));
    }

    /** Host side: the vertices drawn so far. */
    public List<Vertex> vertices() {
        return Collections.unmodifiableList(vertices);
    }
}
