// Stand-in for Minecraft's Blocks: the few blocks that the mod and its example use.
package net.minecraft;

public class class_2246 {
    public static final class_2680 field_10124 = new class_2680("air", false);
    public static final class_2680 field_10340 = new class_2680("stone", true);
    public static final class_2680 field_10036 = new class_2680("fire", false);
}
