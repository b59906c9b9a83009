/*
 * Client-side setup that binds the rocket entity to its renderer and maps each mod particle type
 * to a factory, with several types sharing the smoke or muzzle-flash factory. It then initializes
 * camera shake and registers receivers for the two server payloads. Explosion payloads shake the
 * camera by distance and tier, and fire-feedback payloads give a light shake and spray
 * muzzle-flash particles in front of the local player. Both receivers copy the payload fields
 * first and do the rest inside client.execute, on the client thread.
 */
package com.zenvovio.rpgs;

import com.zenvovio.rpgs.network.ModPackets;
import com.zenvovio.rpgs.particle.MuzzleFlashParticle;
import com.zenvovio.rpgs.particle.NeonEnergyParticle;
import com.zenvovio.rpgs.particle.RocketSmokeParticle;
import com.zenvovio.rpgs.registry.ModEntityTypes;
import com.zenvovio.rpgs.registry.ModParticles;
import com.zenvovio.rpgs.render.CameraShakeHandler;
import com.zenvovio.rpgs.render.RocketEntityRenderer;
import com.zenvovio.rpgs.util.LauncherTier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_243;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class MinecraftRPGsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // ── Entity renderers ──────────────────────────────────────────────────────
        EntityRendererRegistry.register(ModEntityTypes.ROCKET, RocketEntityRenderer::new);

        // ── Particle factories ────────────────────────────────────────────────────
        ParticleFactoryRegistry.getInstance().register(ModParticles.ROCKET_SMOKE,    RocketSmokeParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.MUZZLE_FLASH,    MuzzleFlashParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.NEON_ENERGY,     NeonEnergyParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.BACKBLAST,       RocketSmokeParticle.Factory::new); // reuse smoke
        // Explosion sparks reuse the muzzle-flash factory, so they look like muzzle flashes.
        ParticleFactoryRegistry.getInstance().register(ModParticles.EXPLOSION_SPARK, MuzzleFlashParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.DEBRIS, RocketSmokeParticle.Factory::new); // reuse smoke

        // ── Camera shake init ─────────────────────────────────────────────────────
        CameraShakeHandler.init();

        // ── Network: explosion shake from server ──────────────────────────────────
        ClientPlayNetworking.registerGlobalReceiver(
                ModPackets.ExplosionShakePayload.ID,
                (payload, context) -> {
                    // The payload fields are copied into locals here, and the deferred task below
                    // captures only these values.
                    float x = payload.x();
                    float y = payload.y();
                    float z = payload.z();
                    float radius = payload.radius();
                    int   tierOrdinal = payload.tierOrdinal();
                    context.client().execute(() -> {
                        class_310 client = context.client();
                        // With no local player there is no position to measure from, so the packet
                        // is ignored.
                        if (client.field_1724 == null) return;

                        double distFromPlayer = client.field_1724.method_19538().method_1022(
                                new class_243(x, y, z));
                        // Shake reaches six times the blast radius and fades linearly to zero at
                        // that edge. For example, radius 4 gives 24 blocks, and a player 6 blocks
                        // away gets factor 1 - 6/24 = 0.75.
                        float maxShakeRadius = radius * 6f;

                        if (distFromPlayer < maxShakeRadius) {
                            float factor = (float) (1.0 - distFromPlayer / maxShakeRadius);
                            // An ordinal past the last tier is clamped to the last tier instead of
                            // indexing past the array.
                            LauncherTier tier = LauncherTier.values()[Math.min(tierOrdinal, LauncherTier.values().length - 1)];
                            // Intensity grows 40% per tier ordinal and duration grows by 3 ticks
                            // per ordinal: factor 0.75 at ordinal 2 gives shake(0.75 * 1.8 = 1.35,
                            // 8 + 6 = 14).
                            CameraShakeHandler.shake(factor * (1f + tier.ordinal() * 0.4f), 8 + tier.ordinal() * 3);
                        }
                    });
                });

        // ── Network: fire feedback for own shot ───────────────────────────────────
        ClientPlayNetworking.registerGlobalReceiver(
                ModPackets.FireFeedbackPayload.ID,
                (payload, context) -> {
                    int tierOrdinal = payload.tierOrdinal();
                    context.client().execute(() -> {
                        class_310 client = context.client();
                        LauncherTier tier = LauncherTier.values()[Math.min(tierOrdinal, LauncherTier.values().length - 1)];
                        // Recoil shake is not scaled by distance: ordinal 0 gives shake(0.15, 4)
                        // and ordinal 4 gives shake(0.35, 8). It runs even when the player or
                        // world is null, unlike the particles below.
                        CameraShakeHandler.shake(0.15f + tier.ordinal() * 0.05f, 4 + tier.ordinal());

                        // Spawn muzzle-flash particles just in front of the player's eyes
                        if (client.field_1724 != null && client.field_1687 != null) {
                            class_243 lookVec = client.field_1724.method_5828(1.0f);
                            // The muzzle point is 1.2 blocks along the look vector from the
                            // position returned by method_33571.
                            class_243 muzzlePos = client.field_1724.method_33571().method_1019(lookVec.method_1021(1.2));
                            // The count is 3 plus 2 per ordinal, so 3 at ordinal 0 and 11 at
                            // ordinal 4. Each particle gets a random velocity between -0.2 and 0.2
                            // on every axis.
                            int count = 3 + tier.ordinal() * 2;
                            for (int i = 0; i < count; i++) {
                                client.field_1687.method_8406(
                                        ModParticles.MUZZLE_FLASH,
                                        muzzlePos.field_1352, muzzlePos.field_1351, muzzlePos.field_1350,
                                        (client.field_1687.field_9229.method_43058() - 0.5) * 0.4,
                                        (client.field_1687.field_9229.method_43058() - 0.5) * 0.4,
                                        (client.field_1687.field_9229.method_43058() - 0.5) * 0.4);
                            }
                        }
                    });
                });
    }
}
