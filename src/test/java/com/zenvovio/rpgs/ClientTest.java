package com.zenvovio.rpgs;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvovio.rpgs.example.RpgsExample;
import com.zenvovio.rpgs.network.ModPackets;
import com.zenvovio.rpgs.render.CameraShakeHandler;
import com.zenvovio.rpgs.util.LauncherTier;

import net.minecraft.class_243;
import net.minecraft.class_4184;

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
}
