// Stand-in for Minecraft's Item, with its Settings and TooltipContext.
package net.minecraft;

import java.util.List;

public class class_1792 {

    private final int maxCount;

    public class_1792(class_1793 settings) { maxCount = settings.maxCount; }

    public int method_7882() { return maxCount; }
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {}
    public boolean method_7870(class_1799 stack) { return maxCount == 1; }
    public boolean method_7886(class_1799 stack) { return false; }

    public static class class_1793 {

        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * Durability is ignored here; Minecraft also stores it and limits the stack to one item.
         */
        public class_1793 method_7895(int maxDamage) { return this; }
    }

    public interface class_9635 {}
}
