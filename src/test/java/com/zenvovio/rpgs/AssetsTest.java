/*
 * Checks that the asset files the mod relies on are on the classpath. It covers lang keys, models
 * and textures for every registered item, definitions and textures for the rpgs particle types,
 * the rocket texture the renderer picks for each tier, every sound a tier's flight plays, and the
 * ammo recipe. The sounds are found by firing each tier in a fresh scene and letting the rocket
 * fly out.
 */
package com.zenvovio.rpgs;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvovio.rpgs.entity.RocketEntity;
import com.zenvovio.rpgs.example.RpgsExample;
import com.zenvovio.rpgs.registry.ModEntityTypes;
import com.zenvovio.rpgs.registry.ModItems;
import com.zenvovio.rpgs.util.LauncherTier;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class AssetsTest {

    static { Host.scene(); }

    /**
     * A missing file fails the test, with the path as the message.
     */
    private static String read(String path) throws IOException {
        try (InputStream in = AssetsTest.class.getClassLoader().getResourceAsStream(path)) {
            assertNotNull(in, path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void everyResourceTheCodeNamesIsOnTheClasspath() throws IOException {
        String lang = read("assets/rpgs/lang/en_us.json");
        // Items are not filtered by namespace, unlike the particle types below, so every
        // registered item must have a lang key, a model and a texture.
        for (class_2960 item : class_7923.field_41178.entries.keySet()) {
            assertTrue(lang.contains("\"item.rpgs." + item.path() + "\""), item.toString());
            read("assets/rpgs/models/item/" + item.path() + ".json");
            read("assets/rpgs/textures/item/" + item.path() + ".png");
        }
        for (class_2960 type : class_7923.field_41180.entries.keySet()) {
            if (!type.namespace().equals("rpgs")) continue;
            // Each particle definition must mention its own "rpgs:" id.
            assertTrue(read("assets/rpgs/particles/" + type.path() + ".json").contains("\"rpgs:" + type.path() + "\""));
            read("assets/rpgs/textures/particle/" + type.path() + ".png");
        }

        String sounds = read("assets/rpgs/sounds.json");
        var renderer = EntityRendererRegistry.create(ModEntityTypes.ROCKET);
        for (LauncherTier tier : LauncherTier.values()) {
            // A fresh scene per tier keeps the sound list limited to this one flight.
            RpgsExample scene = Host.scene().give(0, class_7923.field_41178.method_10223(class_2960.method_60655("rpgs", tier.itemId)), 1)
                    .give(1, ModItems.ROCKET_AMMO, 1);
            scene.click();
            // Index 1, because the server player is at index 0.
            RocketEntity rocket = (RocketEntity) scene.server.entities.get(1);
            read("assets/rpgs/" + renderer.method_3931(rocket).path());
            while (!rocket.method_31481()) scene.tick();
            // Each flight is expected to play exactly two sounds: the launch sound, recorded at
            // index 0 as LauncherTest shows, and the sound of the explosion.
            assertEquals(2, scene.server.sounds.size());
            for (var sound : scene.server.sounds) {
                assertTrue(sounds.contains("\"" + sound.sound().id().path() + "\""), sound.sound().id().toString());
                read("assets/rpgs/sounds/" + sound.sound().id().path() + ".ogg");
            }
        }
        assertTrue(read("data/rpgs/recipe/rocket_ammo.json").contains("\"rpgs:rocket_ammo\""));
    }
}
