// Stand-in for Minecraft's ParticleTypes: the one vanilla type that the mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11221 = new class_2400();
}
