// Stand-in for Minecraft's ProjectileUtil: the first full block or accepted entity along an entity's velocity.
package net.minecraft;

import java.util.function.Predicate;

public class class_1675 {

    public static class_239 method_49997(class_1297 entity, Predicate<class_1297> predicate) {
        class_1937 world = entity.method_37908();
        class_243 from = entity.method_19538(), velocity = entity.method_18798();
        // Samples points 0.1 apart along the velocity; Minecraft raycasts blocks and entity boxes
        // exactly.
        int steps = Math.max(1, (int) Math.ceil(velocity.method_1033() / 0.1));
        for (int i = 1; i <= steps; i++) {
            class_243 p = from.method_1019(velocity.method_1021((double) i / steps));
            for (class_1297 other : world.entities) {
                if (other != entity && other.contains(p) && predicate.test(other)) return new class_3966(other);
            }
            class_2338 block = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (world.method_8320(block).method_26234(world, block)) return new class_239(class_239.class_240.field_1332, p);
        }
        return new class_239(class_239.class_240.field_1333, from.method_1019(velocity));
    }
}
