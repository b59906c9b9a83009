// Stand-in for Fabric API's ParticleFactoryRegistry: one factory per particle type, made with that type's sprites.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {

    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2400, class_707<class_2400>> factories = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() { return INSTANCE; }

    public void register(class_2400 type, PendingParticleFactory constructor) {
        // Builds the factory at once from empty sprites; Fabric passes the game's loaded sprite
        // set.
        factories.put(type, constructor.create(new class_4002() {}));
    }

    public class_707<class_2400> factory(class_2400 type) { return factories.get(type); }

    @FunctionalInterface
    public interface PendingParticleFactory {
        class_707<class_2400> create(class_4002 sprites);
    }
}
