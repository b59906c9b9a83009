/*
 * Defines a client trail particle that its Factory builds with the shared sprites. The constructor
 * jitters the given velocity and fixes the start colour. Each method_3070 tick runs the base
 * update, fades field_3841 and sets field_3842 from a sine, leaving field_3861 at 0 and field_3859
 * at 1.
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
 * NeonEnergyParticle
 *
 * A bright, glowing particle for the Neon Cannon trail.
 * Flickers between blue and cyan as it ages,
 * then fades out. Gives the NEON tier its distinctive look.
 */
@Environment(EnvType.CLIENT)
public class NeonEnergyParticle extends class_4003 {

    protected NeonEnergyParticle(class_638 world,
                                  double x, double y, double z,
                                  double vx, double vy, double vz,
                                  class_4002 sprites) {
        super(world, x, y, z, vx, vy, vz);

        // Jitter on x and z is up to ±0.05 each, while the y jitter only adds, from 0 to 0.05.
        this.field_3852 = vx + (Math.random() - 0.5) * 0.1;
        this.field_3869 = vy + Math.random() * 0.05;
        this.field_3850 = vz + (Math.random() - 0.5) * 0.1;

        // Start: bright cyan
        this.field_3861 = 0.0f;
        this.field_3842 = 0.9f;
        this.field_3859 = 1.0f;

        this.field_3841  = 0.95f;
        this.field_17867 = 0.15f + (float)(Math.random() * 0.15f);
        // field_3847 spans 10 to 19. At 10 the fade below removes 0.15 per tick, taking field_3841
        // from 0.95 to 0 in 7 ticks.
        this.field_3847  = 10 + (int)(Math.random() * 10);

        this.method_18142(sprites);
    }

    @Override
    public void method_3070() {
        super.method_3070();

        // Fade out
        this.field_3841 = Math.max(0f, field_3841 - (1f / field_3847) * 1.5f);

        // Flicker between blue and cyan
        float t = (float) field_3866 / field_3847;
        // t is field_3866 as a fraction of field_3847, so from 0 to 1 the sine runs one and a half
        // periods. At t = 1/6 field_3842 is 1.0, and at t = 0.5 it is 0.4; the starting 0.9 is
        // replaced on the first tick.
        float flicker = 0.3f * (float) Math.sin(t * Math.PI * 3);
        field_3842 = 0.7f + flicker;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17830;
    }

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
            return new NeonEnergyParticle(world, x, y, z, vx, vy, vz, sprites);
        }
    }
}
