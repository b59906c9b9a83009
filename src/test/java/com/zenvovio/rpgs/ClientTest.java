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

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.junit.jupiter.api.Test;

class ClientTest {

    private final RpgsExample scene = Host.scene();

    @Test
    void explosionShakeReachesSixRadiiAndFadesOutOnClientTicks() {
        while (CameraShakeHandler.isShaking()) scene.client.method_1574();
        float radius = LauncherTier.TITAN.explosionRadius;
        ModPackets.sendExplosionShake(scene.server, new class_243(0.5, 64, 0.5 + 7 * radius), LauncherTier.TITAN);
        assertEquals(1, scene.player.payloads.size());
        assertFalse(CameraShakeHandler.isShaking());

        ModPackets.sendExplosionShake(scene.server, new class_243(0.5, 64, 0.5 + 2 * radius), LauncherTier.TITAN);
        float intensity = (1f - 2f / 6f) * 1.8f;
        class_4184 camera = new class_4184();
        camera.update(scene.clientPlayer);
        assertNotEquals(5f, camera.getPitch());
        assertEquals(5f, camera.getPitch(), intensity);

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
        scene.player.method_36457(-30f);
        scene.clientWorld.field_9229.setSeed(1);
        scene.give(0, ModItems.NEON_LAUNCHER, 1).give(1, ModItems.ROCKET_AMMO, 1).click();
        for (int tick = 0; tick < 10; tick++) scene.tick();
        RocketEntity copy = (RocketEntity) scene.tracked.values().iterator().next();

        class_4597 drawn = new class_4597();
        EntityRendererRegistry.create(ModEntityTypes.ROCKET).method_3936(copy, 0f, 0f, new class_4587(), drawn, 0);
        var layer = drawn.layers.entrySet().iterator().next();
        assertEquals("rpgs:textures/entity/rocket_neon.png", layer.getKey().texture().toString());
        class_4588.Vertex a = layer.getValue().vertices.get(0), b = layer.getValue().vertices.get(1);
        assertEquals(0.30f, a.pos.distance(b.pos), 1e-4);

        assertEquals(10 * 6, scene.clientWorld.particles.stream().filter(p -> p.type() == ModParticles.ROCKET_SMOKE).count());
        assertTrue(scene.clientWorld.particles.stream().anyMatch(p -> p.type() == ModParticles.NEON_ENERGY));
    }
}
