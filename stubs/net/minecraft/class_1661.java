// Stand-in for Minecraft's PlayerInventory: 36 slots of item stacks.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {

    private final class_1799[] slots = new class_1799[36];

    public class_1661() { Arrays.fill(slots, class_1799.field_8037); }

    /**
     * 36 here; Minecraft's size adds the armor and offhand slots, making 41.
     */
    public int method_5439() { return slots.length; }
    public class_1799 method_5438(int slot) { return slots[slot]; }
    public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }
    public class_1799 method_5441(int slot) {
        class_1799 stack = slots[slot];
        slots[slot] = class_1799.field_8037;
        return stack;
    }

    public int method_18861(class_1792 item) {
        return Arrays.stream(slots).filter(s -> s.method_31574(item)).mapToInt(class_1799::method_7947).sum();
    }
}
