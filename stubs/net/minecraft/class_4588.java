// Stand-in for Minecraft's VertexConsumer: keeps each vertex written to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {

    public static class Vertex {
        public Vector3f pos, normal;
        public int color, overlay, light;
        public float u, v;
    }

    public final List<Vertex> vertices = new ArrayList<>();

    private Vertex last() { return vertices.get(vertices.size() - 1); }

    /**
     * A vertex that never gets some elements keeps zeros or null here, whereas Minecraft's
     * BufferBuilder throws for a vertex missing elements its format needs.
     */
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vertex vertex = new Vertex();
        vertex.pos = matrix.transformPosition(new Vector3f(x, y, z));
        vertices.add(vertex);
        return this;
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        last().color = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        last().u = u;
        last().v = v;
        return this;
    }

    public class_4588 method_22922(int overlay) {
        last().overlay = overlay;
        return this;
    }

    public class_4588 method_60803(int light) {
        last().light = light;
        return this;
    }

    public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        last().normal = entry.normal().transform(new Vector3f(x, y, z)).normalize();
        return this;
    }
}
