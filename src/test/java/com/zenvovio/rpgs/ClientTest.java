/*
 * Tests the client side: camera shake started by explosion payloads and how it fades over client
 * ticks, the rocket renderer's texture, quad size and light for each tier, and the colour, size
 * and alpha of three particle types. Each test gets a fresh scene. CameraShakeHandler is read
 * through static methods, so the shake test first ticks the client until any earlier shake has
 * ended.
 */
package com.zenvovio.rpgs;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvovio.rpgs.example.RpgsExample;
import com.zenvovio.rpgs.entity.RocketEntity;
import com.zenvovio.rpgs.network.ModPackets;
import com.zenvovio.rpgs.registry.ModEntityTypes;
import com.zenvovio.rpgs.registry.ModItems;
import com.zenvovio.rpgs.registry.ModParticles;
import com.zenvovio.rpgs.render.CameraShakeHandler;
import com.zenvovio.rpgs.util.LauncherTier;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_3999;
import net.minecraft.class_4003;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_703;

import org.junit.jupiter.api.Test;

class ClientTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own scene.
     */
    private final RpgsExample scene = Host.scene();

    @Test
    void explosionShakeReachesSixRadiiAndFadesOutOnClientTicks() {
        while (CameraShakeHandler.isShaking()) scene.client.method_1574();
        float radius = LauncherTier.TITAN.explosionRadius;
        // At 7 radii the payload is still sent, so the count is 1, but no shake starts, because
        // shaking reaches only six radii.
        ModPackets.sendExplosionShake(scene.server, new class_243(0.5, 64, 0.5 + 7 * radius), LauncherTier.TITAN);
        assertEquals(1, scene.player.payloads.size());
        assertFalse(CameraShakeHandler.isShaking());

        // At 2 radii the shake starts. Its intensity falls off linearly to zero at six radii,
        // scaled by 1.8, so (1 − 2/6) × 1.8 = 1.2.
        ModPackets.sendExplosionShake(scene.server, new class_243(0.5, 64, 0.5 + 2 * radius), LauncherTier.TITAN);
        float intensity = (1f - 2f / 6f) * 1.8f;
        class_4184 camera = new class_4184();
        camera.update(scene.clientPlayer);
        // The camera pitch moves off the player's 5f, but by no more than the intensity.
        assertNotEquals(5f, camera.getPitch());
        assertEquals(5f, camera.getPitch(), intensity);

        // After 13 further client ticks the shake is still on, with the yaw offset within
        // intensity/14 of zero. The 14th tick ends it and sets the offsets to zero.
        for (int tick = 1; tick < 14; tick++) scene.client.method_1574();
        assertTrue(CameraShakeHandler.isShaking());
        assertEquals(0f, CameraShakeHandler.getYawOffset(), intensity / 14);
        scene.client.method_1574();
        assertFalse(CameraShakeHandler.isShaking());
        assertEquals(0f, CameraShakeHandler.getPitchOffset());
        camera.update(scene.clientPlayer);
        assertEquals(5f, camera.getPitch());
    }

    @Test
    void neonRocketBroughtToTheClientRendersAndTrailsAsNeon() {
        // Only the server player, who fires the rocket, is re-aimed. The client player keeps 5f.
        scene.player.method_36457(-30f);
        // A fixed seed makes the client world's particles come out the same on every run.
        scene.clientWorld.field_9229.setSeed(1);
        scene.give(0, ModItems.NEON_LAUNCHER, 1).give(1, ModItems.ROCKET_AMMO, 1).click();
        for (int tick = 0; tick < 10; tick++) scene.tick();
        // The rocket is the only tracked entity, because tick skips players.
        RocketEntity copy = (RocketEntity) scene.tracked.values().iterator().next();

        class_4597 drawn = new class_4597();
        EntityRendererRegistry.create(ModEntityTypes.ROCKET).method_3936(copy, 0f, 0f, new class_4587(), drawn, 0);
        var layer = drawn.layers.entrySet().iterator().next();
        assertEquals("rpgs:textures/entity/rocket_neon.png", layer.getKey().texture().toString());
        class_4588.Vertex a = layer.getValue().vertices.get(0), b = layer.getValue().vertices.get(1);
        // 0.30 is the NEON entry of the scale table used in the renderer test below.
        assertEquals(0.30f, a.pos.distance(b.pos), 1e-4);

        // Six smoke particles per client tick of the copy, over ten ticks.
        assertEquals(10 * 6, scene.clientWorld.particles.stream().filter(p -> p.type() == ModParticles.ROCKET_SMOKE).count());
        assertTrue(scene.clientWorld.particles.stream().anyMatch(p -> p.type() == ModParticles.NEON_ENERGY));
    }

    /**
     * Requires exactly one layer, whose texture is named after the lower-cased tier. For example,
     * TITAN gives rpgs:textures/entity/rocket_titan.png.
     */
    private class_4588 render(RocketEntity rocket, int light) {
        class_4597 drawn = new class_4597();
        EntityRendererRegistry.create(ModEntityTypes.ROCKET).method_3936(rocket, 0f, 0f, new class_4587(), drawn, light);
        assertEquals(1, drawn.layers.size());
        String texture = drawn.layers.keySet().iterator().next().texture().toString();
        assertEquals("rpgs:textures/entity/rocket_" + rocket.getTier().name().toLowerCase() + ".png", texture);
        return drawn.layers.values().iterator().next();
    }

    @Test
    void rendererDrawsEachTiersTextureAndScaleAndNeonGlowsTowardFullBright() {
        // The scales are indexed by ordinal, so they line up with the tiers only in their
        // declaration order M1, RPG7, TITAN, DESTROYER, NEON.
        float[] scales = {0.18f, 0.22f, 0.28f, 0.32f, 0.30f};
        for (LauncherTier tier : LauncherTier.values()) {
            class_4588 quad = render(RocketEntity.create(scene.clientWorld, scene.clientPlayer, tier), 0x100010);
            assertEquals(4, quad.vertices.size());
            // The distance between the first two vertices is the quad's side, which is the tier's
            // scale.
            assertEquals(scales[tier.ordinal()], quad.vertices.get(0).pos.distance(quad.vertices.get(1).pos), 1e-5);
            // Every tier except NEON passes the given light through unchanged.
            if (tier != LauncherTier.NEON) assertEquals(0x100010, quad.vertices.get(0).light);
        }
        RocketEntity neon = RocketEntity.create(scene.clientWorld, scene.clientPlayer, LauncherTier.NEON);
        // NEON is drawn with a given light of 0 yet comes back above 0. After four client-world
        // ticks it is brighter, bounded by the tested maximum.
        int dim = render(neon, 0).vertices.get(0).light;
        for (int tick = 0; tick < 4; tick++) scene.clientWorld.tick();
        int bright = render(neon, 0).vertices.get(0).light;
        assertTrue(0 < dim && dim < bright && bright <= 0xF000F0, dim + " < " + bright);
    }

    private class_703 spawn(class_2400 type) {
        // method_8406 appends the particle built by the type's factory to made, so the last entry
        // is this one.
        scene.clientWorld.method_8406(type, 0, 70, 0, 0.1, 0, 0.1);
        return scene.clientWorld.made.get(scene.clientWorld.made.size() - 1);
    }

    @Test
    void particlesHaveTheirColourGrowthAndFade() {
        var smoke = (class_4003) spawn(ModParticles.ROCKET_SMOKE);
        var flash = (class_4003) spawn(ModParticles.MUZZLE_FLASH);
        var neon = (class_4003) spawn(ModParticles.NEON_ENERGY);
        assertArrayEquals(new float[] {0.25f, 0.25f, 0.25f, 0.9f}, rgba(smoke));
        assertEquals(class_3999.field_17829, smoke.method_18122());
        assertEquals(1f, flash.field_3861);
        assertEquals(0.1f, flash.field_3859);
        assertEquals(class_3999.field_17830, flash.method_18122());
        assertArrayEquals(new float[] {0f, 0.9f, 1f, 0.95f}, rgba(neon));

        // The starting size and green are recorded so that the single method_3070 step below can
        // be checked against them.
        float smokeSize = smoke.field_17867, flashSize = flash.field_17867, flashGreen = flash.field_3842;
        for (var p : List.of(smoke, flash, neon)) p.method_3070();
        // Smoke grows 4% and slows field_3852 from 0.1 to 0.096. Its alpha becomes 0.9 −
        // 1/field_3847, so if field_3847 is 20 the alpha is 0.85.
        assertEquals(smokeSize * 1.04f, smoke.field_17867, 1e-6);
        assertEquals(0.9f - 1f / smoke.field_3847, smoke.field_3841, 1e-6);
        assertEquals(0.1 * 0.96, smoke.field_3852, 1e-6);
        // The flash grows 30% and its alpha drops by 2/field_3847. Green rises by 0.05, capped at
        // 1, and blue goes from 0.1 to 0.18.
        assertEquals(flashSize * 1.3f, flash.field_17867, 1e-6);
        assertEquals(1f - 2f / flash.field_3847, flash.field_3841, 1e-6);
        assertEquals(Math.min(1f, flashGreen + 0.05f), flash.field_3842, 1e-6);
        assertEquals(0.18f, flash.field_3859, 1e-6);
        // Neon alpha becomes 0.95 − 1.5/field_3847, and its green follows 0.7 +
        // 0.3·sin(3π/field_3847).
        assertEquals(0.95f - 1.5f / neon.field_3847, neon.field_3841, 1e-6);
        assertEquals(0.7f + 0.3f * (float) Math.sin(Math.PI * 3 / neon.field_3847), neon.field_3842, 1e-6);

        while (neon.method_3086()) neon.method_3070();
        // Once method_3086 turns false, the neon alpha is exactly 0 rather than negative.
        assertEquals(0f, neon.field_3841);
    }

    /**
     * Returns the colour in the order red, green, blue, alpha.
     */
    private static float[] rgba(class_703 p) { return new float[] {p.field_3861, p.field_3842, p.field_3859, p.field_3841}; }
}
