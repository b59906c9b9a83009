// Stand-in for Minecraft's LivingEntity: health and a heal, for the living only, capped at the maximum.
package net.minecraft;

public abstract class class_1309 extends class_1297 {

    private float health = method_6063();

    protected class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

    public float method_6063() { return 20f; }
    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0f, Math.min(health, method_6063())); }
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); }
}
