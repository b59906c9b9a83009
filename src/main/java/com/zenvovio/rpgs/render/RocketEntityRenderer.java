/*
 * Draws each rocket as one textured square that is turned toward its current velocity. The
 * rocket's tier picks the texture and the size, and neon rockets also get brighter light. The
 * matrix stack is pushed before the rotations and scale and popped before the base renderer runs,
 * so the rocket's transforms never reach the base render call. The texture getter uses the same
 * tier-to-texture lookup as the draw code.
 */
package com.zenvovio.rpgs.render;

import com.zenvovio.rpgs.MinecraftRPGs;
import com.zenvovio.rpgs.entity.RocketEntity;
import com.zenvovio.rpgs.util.LauncherTier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix4f;

/**
 * Renders the rocket projectile as a simple texture-mapped quad
 * oriented to face its direction of travel. Uses the base entity renderer
 * — no model mapping required for a simple projectile.
 */
@Environment(EnvType.CLIENT)
public class RocketEntityRenderer extends class_897<RocketEntity> {

    /**
     * Indexed by LauncherTier ordinal, so its order must follow the enum's order: M1, RPG7, TITAN,
     * DESTROYER, NEON.
     */
    private static final class_2960[] TEXTURES = {
            class_2960.method_60655(MinecraftRPGs.MOD_ID, "textures/entity/rocket_m1.png"),
            class_2960.method_60655(MinecraftRPGs.MOD_ID, "textures/entity/rocket_rpg7.png"),
            class_2960.method_60655(MinecraftRPGs.MOD_ID, "textures/entity/rocket_titan.png"),
            class_2960.method_60655(MinecraftRPGs.MOD_ID, "textures/entity/rocket_destroyer.png"),
            class_2960.method_60655(MinecraftRPGs.MOD_ID, "textures/entity/rocket_neon.png")
    };

    // Size of the rocket quad per tier.
    private static final float[] ROCKET_SCALES = { 0.18f, 0.22f, 0.28f, 0.32f, 0.30f };

    public RocketEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(RocketEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // The ordinal is clamped to the last array slot, so a tier with no entry reuses the last
        // texture and size. For example, NEON has ordinal 4 and gets rocket_neon with scale 0.30.
        int tierIdx = entity.getTier().ordinal();
        class_2960 texture = TEXTURES[Math.min(tierIdx, TEXTURES.length - 1)];
        float scale = ROCKET_SCALES[Math.min(tierIdx, ROCKET_SCALES.length - 1)];

        matrices.method_22903();

        class_243 vel = entity.method_18798();
        float hDist = class_3532.method_15355((float)(vel.field_1352 * vel.field_1352 + vel.field_1350 * vel.field_1350));
        // The pitch is the angle of the vertical velocity against the horizontal speed. For
        // example, velocity (0, 0, 1) gives hDist 1 and pitch 0.
        float pitchRad = (float)Math.atan2(-vel.field_1351, hDist);
        // The quarter turn is subtracted so that travel along +z gives yaw 0: atan2(1, 0) − π/2 =
        // 0. Travel along +x gives −π/2.
        float yawRad   = (float)Math.atan2(vel.field_1350, vel.field_1352) - (float)(Math.PI / 2);

        // Yaw is applied before pitch, so the pitch tilts the quad inside the frame that is
        // already turned toward the heading.
        matrices.method_22907(class_7833.field_40716.rotation(yawRad));
        matrices.method_22907(class_7833.field_40714.rotation(pitchRad));

        // Scale the quad
        matrices.method_22905(scale, scale, scale);

        // Compute light — Neon rocket pulses toward fullbright
        int renderLight = light;
        if (entity.getTier() == LauncherTier.NEON) {
            long worldTime = entity.method_37908().method_8510();
            // glowFactor stays between 0 and 1 and changes with world time plus tickDelta, so the
            // glow moves smoothly between frames.
            float glowFactor = 0.5f + 0.5f * class_3532.method_15374((worldTime + tickDelta) * 0.4f);
            // Push light toward fullbright
            renderLight = (int)(renderLight + glowFactor * (0xF000F0 - renderLight));
        }

        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23578(texture));
        Matrix4f matrix = matrices.method_23760().method_23761();

        // Draw a simple quad in local space
        // Front face
        float h = 0.5f;
        // These four vertices form a unit square centred on the origin, from −0.5 to 0.5, in the
        // local x-y plane, reduced by the tier scale. UVs cover the whole texture with v = 1 at
        // the bottom edge. Colour is opaque white and every vertex uses the same normal.
        consumer.method_22918(matrix, -h, -h, 0).method_1336(255,255,255,255).method_22913(0,1).method_22922(class_4608.field_21444).method_60803(renderLight).method_60831(matrices.method_23760(), 0,1,0);
        consumer.method_22918(matrix,  h, -h, 0).method_1336(255,255,255,255).method_22913(1,1).method_22922(class_4608.field_21444).method_60803(renderLight).method_60831(matrices.method_23760(), 0,1,0);
        consumer.method_22918(matrix,  h,  h, 0).method_1336(255,255,255,255).method_22913(1,0).method_22922(class_4608.field_21444).method_60803(renderLight).method_60831(matrices.method_23760(), 0,1,0);
        consumer.method_22918(matrix, -h,  h, 0).method_1336(255,255,255,255).method_22913(0,0).method_22922(class_4608.field_21444).method_60803(renderLight).method_60831(matrices.method_23760(), 0,1,0);

        // The pop must match the earlier push. Without it, the rotation and scale would leak into
        // the base render call and into later entities.
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(RocketEntity entity) {
        // Uses the same clamped ordinal lookup as the draw code, so this getter returns the
        // texture actually drawn.
        int idx = entity.getTier().ordinal();
        return TEXTURES[Math.min(idx, TEXTURES.length - 1)];
    }
}
