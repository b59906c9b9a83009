// Stand-in for Minecraft's ParticleTypes: the one vanilla type that the mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11221 =
            class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("minecraft", "explosion_emitter"), new class_2400());
}
