/*
 * Defines a grey client smoke particle that its Factory builds with the shared sprites. The
 * constructor adds a small upward push to the given velocity. Each method_3070 tick runs the base
 * update, then grows field_17867 by 4%, lowers field_3841 by 1/field_3847 and damps field_3852 and
 * field_3850 by 4%, leaving field_3869 untouched here.
 */
package com.zenvovio.rpgs.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * RocketSmokeParticle
 *
 * Thick dark grey smoke puffs that stream behind a flying rocket.
 * Expands and fades alpha out over lifetime.
 */
@Environment(EnvType.CLIENT)
public class RocketSmokeParticle extends class_4003 {

    protected RocketSmokeParticle(class_638 world,
                                   double x, double y, double z,
                                   double vx, double vy, double vz,
                                   class_4002 sprites) {
        super(world, x, y, z, vx, vy, vz);

        // Drift upward slowly
        this.field_3852 = vx;
        this.field_3869 = vy + 0.02;
        this.field_3850 = vz;

        this.field_3861 = 0.25f;
        this.field_3842 = 0.25f;
        this.field_3859 = 0.25f;

        this.field_3841 = 0.9f;
        this.field_17867 = 0.3f + (float)(Math.random() * 0.3f);
        // Spans 30 to 49. At 30, field_3841 falls from 0.9 to 0 in about 27 ticks, while
        // field_17867 grows about 3.2 times over 30 ticks.
        this.field_3847 = 30 + (int)(Math.random() * 20);

        this.method_18142(sprites);
    }

    @Override
    public void method_3070() {
        super.method_3070();

        // Smoke expands as it ages
        this.field_17867 *= 1.04f;

        // Fade out towards end of life
        this.field_3841 = Math.max(0f, field_3841 - (1f / field_3847));

        // Decelerate
        this.field_3852 *= 0.96f;
        // With the line above, after 30 ticks both horizontal fields keep about 29% of their value
        // (0.96^30 ≈ 0.29).
        this.field_3850 *= 0.96f;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    // ── Factory ───────────────────────────────────────────────

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {

        private final class_4002 sprites;

        public Factory(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world,
                                     double x, double y, double z,
                                     double vx, double vy, double vz) {
            return new RocketSmokeParticle(world, x, y, z, vx, vy, vz, sprites);
        }
    }
}
