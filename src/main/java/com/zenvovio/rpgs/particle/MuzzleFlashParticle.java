/*
 * Defines a short-lived client particle that its Factory builds per request with the shared
 * sprites. The constructor fixes the starting colour, field_3841, size and field_3847 with some
 * randomness. Each method_3070 tick runs the base update first, then grows field_17867 by 30% and
 * fades field_3841 while raising field_3842 and field_3859.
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
 * MuzzleFlashParticle
 *
 * A brief, fast-expanding flash that starts bright yellow-orange
 * and pales toward white as it fades, simulating the initial flash of a launcher.
 */
@Environment(EnvType.CLIENT)
public class MuzzleFlashParticle extends class_4003 {

    protected MuzzleFlashParticle(class_638 world,
                                   double x, double y, double z,
                                   double vx, double vy, double vz,
                                   class_4002 sprites) {
        super(world, x, y, z, vx, vy, vz);

        // Reassigned after super so the three fields hold exactly the velocity passed in.
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;

        // Start: bright yellow-orange
        this.field_3861 = 1.0f;
        this.field_3842 = 0.6f + (float)(Math.random() * 0.4f);
        this.field_3859 = 0.1f;

        this.field_3841 = 1.0f;

        this.field_17867 = 0.5f + (float)(Math.random() * 0.4f);
        // Ranges from 4 to 7, since the cast truncates Math.random() * 4 to 0 through 3.
        this.field_3847 = 4 + (int)(Math.random() * 4);

        this.method_18142(sprites);
    }

    @Override
    public void method_3070() {
        super.method_3070();

        // Expand outward
        field_17867 *= 1.3f;

        // Fade alpha and shift colour toward white
        field_3841 = Math.max(0f, field_3841 - (1f / field_3847) * 2f);
        // The fade above removes 2/field_3847 per tick. With 4 it takes field_3841 from 1 to 0 in
        // 2 ticks, and with 7 in 4 ticks; field_3842 and field_3859 are capped at 1 and 0.8.
        field_3842 = Math.min(1f, field_3842 + 0.05f);
        field_3859 = Math.min(0.8f, field_3859 + 0.08f);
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
            return new MuzzleFlashParticle(world, x, y, z, vx, vy, vz, sprites);
        }
    }
}
