// Stand-in for Minecraft's ClientWorld: makes each particle through its registered factory, and takes in tracked entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_638 extends class_1937 {

    public final List<class_703> made = new ArrayList<>();

    public class_638() { super(true); }

    @Override
    public void method_8406(class_2400 type, double x, double y, double z, double vx, double vy, double vz) {
        super.method_8406(type, x, y, z, vx, vy, vz);
        // Every call makes a particle; Minecraft's may drop it by distance or the particle
        // setting.
        class_707<class_2400> factory = ParticleFactoryRegistry.getInstance().factory(type);
        if (factory != null) made.add(factory.method_3090(type, this, x, y, z, vx, vy, vz));
    }

    // Entity tracking: the client's copy is made through the entity type's factory and given the server entity's state
    public <T extends class_1297> T track(T serverEntity) {
        @SuppressWarnings("unchecked")
        T copy = (T) serverEntity.method_5864().method_5883(this);
        copy.method_33574(serverEntity.method_19538());
        class_243 v = serverEntity.method_18798();
        copy.method_18800(v.field_1352, v.field_1351, v.field_1350);
        copy.method_36456(serverEntity.method_36454());
        copy.method_36457(serverEntity.method_36455());
        serverEntity.method_5841().copyTo(copy.method_5841());
        method_8649(copy);
        return copy;
    }
}
