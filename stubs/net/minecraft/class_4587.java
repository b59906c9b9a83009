// Stand-in for Minecraft's MatrixStack over JOML: a stack of position and normal matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {

    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22903() { stack.push(new class_4665(new Matrix4f(method_23760().position), new Matrix3f(method_23760().normal))); }
    public void method_22909() { stack.pop(); }
    public class_4665 method_23760() { return stack.peek(); }

    public void method_22907(Quaternionf rotation) {
        method_23760().position.rotate(rotation);
        method_23760().normal.rotate(rotation);
    }

    // A uniform scale leaves the normals as they are
    public void method_22905(float x, float y, float z) { method_23760().position.scale(x, y, z); }

    public record class_4665(Matrix4f position, Matrix3f normal) {
        public Matrix4f method_23761() { return position; }
    }
}
