// Stand-in for Minecraft's World: random, blocks, entities, game rules, time, and the sounds, explosions and particles asked of it; an explosion hurts the living in reach.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {

    public record Sound(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public record Explosion(class_1297 source, double x, double y, double z, float power, boolean fire, boolean breaksBlocks) {}
    public record ParticleCall(class_2400 type, double x, double y, double z, double vx, double vy, double vz) {}

    public final class_5819 field_9229 = new class_5819();
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<ParticleCall> particles = new ArrayList<>();
    private final class_1928 gameRules = new class_1928();
    private final boolean client;
    private long time;

    protected class_1937(boolean client) { this.client = client; }

    public boolean method_8608() { return client; }
    public long method_8510() { return time; }
    public class_1928 method_8450() { return gameRules; }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124); }
    public boolean method_22347(class_2338 pos) { return method_8320(pos) == class_2246.field_10124; }
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    /**
     * The excepted player is ignored here; Minecraft leaves that player out when playing the
     * sound.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(x, y, z, sound, category, volume, pitch));
    }

    public void method_8437(class_1297 source, double x, double y, double z, float power, class_7867 type) {
        method_8537(source, x, y, z, power, false, type);
    }

    public void method_8537(class_1297 source, double x, double y, double z, float power, boolean fire, class_7867 type) {
        boolean breaks = type != class_7867.field_40888 && gameRules.method_8355(class_1928.field_19388);
        explosions.add(new Explosion(source, x, y, z, power, fire, breaks));
        // Living entities within twice the power lose health, the less the farther they are
        for (class_1297 entity : entities) {
            double distance = Math.sqrt(entity.method_5649(x, y, z));
            if (entity instanceof class_1309 living && distance < power * 2) {
                // Health drops linearly with distance here, ignoring walls, damage sources and
                // invulnerability; Minecraft scales explosion damage by exposure.
                living.method_6033(living.method_6032() - (float) (1 - distance / (power * 2)) * power * 4);
            }
        }
    }

    /**
     * Recorded on either side here; Minecraft's server world does nothing with this call.
     */
    public void method_8406(class_2400 type, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new ParticleCall(type, x, y, z, vx, vy, vz));
    }

    // One game tick: time moves on, every entity ticks, removed ones leave
    public void tick() {
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    public enum class_7867 { field_40888, field_40890 }
}
