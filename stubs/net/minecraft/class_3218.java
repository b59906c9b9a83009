// Stand-in for Minecraft's ServerWorld: finds entities by UUID, lists its players, keeps spawnParticles calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3218 extends class_1937 {

    public final List<ParticleCall> spawnedParticles = new ArrayList<>();

    public class_3218() { super(false); }

    public class_1297 method_14190(UUID uuid) {
        return entities.stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public List<class_3222> method_18456() {
        return entities.stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
    }

    /**
     * Returns count, where Minecraft returns the number of players reached; count and speed aren't
     * recorded.
     */
    public int method_14199(class_2400 type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        spawnedParticles.add(new ParticleCall(type, x, y, z, dx, dy, dz));
        return count;
    }
}
