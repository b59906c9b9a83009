// Stand-in for Minecraft's Entity: position, velocity, rotation, UUID, age, tracked data; no physics.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {

    public int field_6012;
    private final class_1299<?> type;
    private final class_1937 world;
    private final class_2945 dataTracker;
    private final UUID uuid = UUID.randomUUID();
    final float width, height;
    float eyeHeight;
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = pos;
    private float yaw, pitch;
    private boolean removed;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        width = type == null ? 0.6f : type.dimensions.width();
        height = type == null ? 1.8f : type.dimensions.height();
        eyeHeight = height * 0.85f;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        dataTracker = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {}
    public void method_5674(class_2940<?> data) {}
    public class_2945 method_5841() { return dataTracker; }
    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public UUID method_5667() { return uuid; }

    /**
     * Ticking only counts age here; Minecraft's tick also runs the entity's base update.
     */
    public void method_5773() { field_6012++; }
    public void method_31472() { removed = true; }
    public boolean method_31481() { return removed; }
    /**
     * The flag is dropped here; Minecraft stores no-gravity in the entity's tracked data.
     */
    public void method_5875(boolean noGravity) {}

    public class_243 method_19538() { return pos; }
    public void method_33574(class_243 pos) { this.pos = pos; }
    public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public double method_23320() { return pos.field_1351 + eyeHeight; }
    public class_243 method_33571() { return new class_243(pos.field_1352, method_23320(), pos.field_1350); }
    public double method_5649(double x, double y, double z) {
        return pos.method_1020(new class_243(x, y, z)).method_1027();
    }

    public class_243 method_18798() { return velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }

    // The unit vector that yaw and pitch (degrees) point along, as Minecraft derives it
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), y = Math.toRadians(-yaw);
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public void method_5652(class_2487 nbt) {}
    public void method_5749(class_2487 nbt) {}

    boolean contains(class_243 p) {
        return Math.abs(p.field_1352 - pos.field_1352) <= width / 2 && Math.abs(p.field_1350 - pos.field_1350) <= width / 2
                && p.field_1351 >= pos.field_1351 && p.field_1351 <= pos.field_1351 + height;
    }
}
