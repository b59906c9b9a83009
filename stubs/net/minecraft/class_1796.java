// Stand-in for Minecraft's ItemCooldownManager: per-item cooldowns that count down on each update.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {

    private final Map<class_1792, int[]> cooldowns = new HashMap<>(); // item -> {ticks left, duration}

    public void method_7906(class_1792 item, int duration) { cooldowns.put(item, new int[] {duration, duration}); }
    public boolean method_7904(class_1792 item) { return method_7905(item, 0f) > 0f; }

    public float method_7905(class_1792 item, float tickDelta) {
        int[] c = cooldowns.get(item);
        return c == null ? 0f : Math.max(0f, (c[0] - tickDelta) / c[1]);
    }

    public void method_7903() {
        cooldowns.values().forEach(c -> c[0]--);
        cooldowns.values().removeIf(c -> c[0] <= 0);
    }
}
