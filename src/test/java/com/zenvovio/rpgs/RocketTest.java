/*
 * Tests the rocket entity on the server. It covers flight physics and arming, passing through the
 * owner and failing as a dud, the 200-tick failsafe, blast power, chain blasts, fire, block
 * breaking under the class_1928.field_19388 setting, owner resistance, how far shake payloads
 * reach, the payload codecs, and saving and loading. Rockets are built with RocketEntity.create
 * and added to the server directly, so no inventory or cooldown is involved. armedAbove forces the
 * armed flag through a save, edit and load round trip, then points the rocket straight down onto a
 * floor cell.
 */
package com.zenvovio.rpgs;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvovio.rpgs.entity.RocketEntity;
import com.zenvovio.rpgs.example.RpgsExample;
import com.zenvovio.rpgs.network.ModPackets;
import com.zenvovio.rpgs.registry.ModEntityTypes;
import com.zenvovio.rpgs.registry.ModSounds;
import com.zenvovio.rpgs.util.LauncherTier;

import java.nio.ByteBuffer;

import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class RocketTest {

    private final RpgsExample scene = Host.scene();

    private RocketEntity launch(LauncherTier tier) {
        RocketEntity rocket = RocketEntity.create(scene.server, scene.player, tier);
        scene.server.method_8649(rocket);
        return rocket;
    }

    /** An armed rocket half a block above the given floor cell, heading straight down into it. */
    private RocketEntity armedAbove(LauncherTier tier, int x, int z) {
        RocketEntity rocket = launch(tier);
        // Saving, setting "Armed" and loading back arms the rocket without it having to travel its
        // arming distance.
        class_2487 nbt = new class_2487();
        rocket.method_5652(nbt);
        nbt.method_10556("Armed", true);
        rocket.method_5749(nbt);
        // 64.5 is half a block above the floor top.
        rocket.method_5814(x + 0.5, 64.5, z + 0.5);
        rocket.method_18800(0, -1, 0);
        return rocket;
    }

    private void flyOut(RocketEntity rocket) {
        while (!rocket.method_31481()) scene.server.tick();
    }

    @Test
    void inFlightItFallsSlowsArmsAfterItsDistanceAndFacesItsVelocity() {
        // Re-aims the owner so the rocket is created with an upward component to its velocity.
        scene.player.method_36457(-30f);
        RocketEntity rocket = launch(LauncherTier.M1);
        class_243 pos = rocket.method_19538(), v = rocket.method_18798();
        // One tick: y velocity drops by 0.03 without damping, z velocity is multiplied by 0.99,
        // and the position moves by the new velocity. For example, (0, 0.5, 1) becomes (0, 0.47,
        // 0.99), for a method_36455 of about −25.4°.
        rocket.method_5773();
        class_243 next = rocket.method_18798();
        assertEquals(v.field_1351 - 0.03, next.field_1351, 1e-9);
        assertEquals(v.field_1350 * 0.99, next.field_1350, 1e-9);
        assertEquals(0, pos.method_1019(next).method_1022(rocket.method_19538()), 1e-9);
        assertEquals(-Math.toDegrees(Math.atan2(next.field_1351, next.field_1350)), rocket.method_36455(), 1e-4);
        rocket.method_5773();
        assertFalse(rocket.isArmed());
        // An M1 rocket arms on its third tick.
        rocket.method_5773();
        assertTrue(rocket.isArmed());
    }

    @Test
    void beforeArmingItPassesThroughItsOwnerAndIsADudOnAnythingElse() {
        // With only the owner near, the rocket passes through it, arms and explodes once.
        flyOut(launch(LauncherTier.M1));
        assertEquals(1, scene.server.explosions.size());

        class_3222 other = new class_3222(scene.server);
        // A second player 2.5 blocks ahead is hit before the rocket arms. The rocket is removed
        // unarmed and adds no explosion.
        other.method_5814(0.5, 64, 3);
        scene.server.method_8649(other);
        RocketEntity dud = launch(LauncherTier.M1);
        flyOut(dud);
        assertFalse(dud.isArmed());
        assertEquals(1, scene.server.explosions.size());
    }

    @Test
    void theFailsafeExplodesAnArmedRocketAfter200Ticks() {
        // At (500, 500) there is no floor, so the rocket meets no block and only the failsafe ends
        // it, on tick 201.
        scene.player.method_5814(500, 64, 500);
        RocketEntity rocket = launch(LauncherTier.M1);
        for (int tick = 0; tick < 200; tick++) scene.server.tick();
        assertFalse(rocket.method_31481());
        scene.server.tick();
        assertTrue(rocket.method_31481());
        assertEquals(1, scene.server.explosions.size());
    }

    @Test
    void anArmedNeonRocketExplodesWithSoundRadiusChainBlastsParticleAndShake() {
        RocketEntity rocket = armedAbove(LauncherTier.NEON, 0, 20);
        flyOut(rocket);
        class_1937.Explosion blast = scene.server.explosions.get(0);
        // The positions are compared through toString.
        assertEquals(new class_243(0.5, 64.5, 20.5).toString(), new class_243(blast.x(), blast.y(), blast.z()).toString());
        assertEquals(12f, blast.power());
        assertTrue(blast.breaksBlocks());
        assertEquals(4, scene.server.explosions.size());
        // Three chain blasts at 4.8, which is 0.4 of the main power of 12, each with fire.
        for (class_1937.Explosion chain : scene.server.explosions.subList(1, 4)) {
            assertEquals(4.8f, chain.power(), 1e-6);
            assertTrue(chain.fire());
        }
        assertEquals(ModSounds.ROCKET_EXPLODE_MASSIVE, scene.server.sounds.get(0).sound());
        assertSame(class_2398.field_11221, scene.server.spawnedParticles.get(0).type());
        // The payload carries the blast position, 12f and 4.
        assertEquals(new ModPackets.ExplosionShakePayload(0.5f, 64.5f, 20.5f, 12f, 4), scene.player.payloads.get(0));
    }

    @Test
    void blocksBreakOnlyWithMobGriefingAndTheOwnerResistsOnlyWithinTheRadius() {
        // A bystander as far from the blast as the owner takes the full damage
        class_3222 bystander = new class_3222(scene.server);
        scene.server.method_8649(bystander);
        // The owner and the bystander stand 2 blocks either side of the blast at z = 20.5. The
        // owner's loss is the bystander's loss times (1 − selfResistance): a loss of 8 with a
        // resistance of 0.5 leaves the owner at 16.
        scene.player.method_5814(0.5, 64, 22.5);
        bystander.method_5814(0.5, 64, 18.5);
        flyOut(armedAbove(LauncherTier.RPG7, 0, 20));
        assertTrue(scene.server.explosions.get(0).breaksBlocks());
        assertTrue(bystander.method_6032() < 20f);
        assertEquals(20f - (20f - bystander.method_6032()) * (1 - LauncherTier.RPG7.selfResistance), scene.player.method_6032(), 1e-4);

        // With field_19388 off, the next blast breaks no blocks.
        scene.server.method_8450().set(class_1928.field_19388, false);
        scene.player.method_6033(20f);
        bystander.method_6033(20f);
        // Both now stand 6 blocks away, where the owner is expected to take exactly the
        // bystander's damage, with no resistance.
        scene.player.method_5814(0.5, 64, 26.5);
        bystander.method_5814(0.5, 64, 14.5);
        flyOut(armedAbove(LauncherTier.RPG7, 0, 20));
        assertFalse(scene.server.explosions.get(1).breaksBlocks());
        assertTrue(bystander.method_6032() < 20f);
        assertEquals(bystander.method_6032(), scene.player.method_6032());
    }

    @Test
    void fireLandsOnlyOnAirAboveAFullBlockAndOnlyForIncendiaryTiers() {
        // Around x = 100: columns x % 3 == 0 are blocked above the floor, == 1 are open floor, == 2 have no floor
        for (int x = 88; x <= 112; x++) {
            for (int z = 88; z <= 112; z++) {
                // Columns where x % 3 == 2 get no floor.
                if (x % 3 != 2) scene.server.blocks.put(new class_2338(x, 63, z), class_2246.field_10340);
                if (x % 3 == 0) scene.server.blocks.put(new class_2338(x, 64, z), class_2246.field_10340);
            }
        }
        // M1 leaves no fire even on open floor.
        flyOut(armedAbove(LauncherTier.M1, 100, 100));
        assertFalse(scene.server.blocks.containsValue(class_2246.field_10036));

        flyOut(armedAbove(LauncherTier.DESTROYER, 100, 100));
        var fires = scene.server.blocks.entrySet().stream().filter(e -> e.getValue() == class_2246.field_10036).toList();
        assertFalse(fires.isEmpty());
        // The DESTROYER's fire lands only in open-floor columns.
        fires.forEach(e -> assertEquals(1, e.getKey().x() % 3, e.getKey().toString()));
    }

    @Test
    void shakePayloadsReachOnlyPlayersWithinEightRadii() {
        class_3222 near = new class_3222(scene.server), far = new class_3222(scene.server);
        // The two distances, 19 and 21 blocks, sit on either side of the cutoff of eight M1 radii.
        near.method_5814(0.5, 64.5, 20.5 + 19);
        far.method_5814(0.5, 64.5, 20.5 - 21);
        scene.server.method_8649(near);
        scene.server.method_8649(far);
        flyOut(armedAbove(LauncherTier.M1, 0, 20));
        assertEquals(1, near.payloads.size());
        assertTrue(far.payloads.isEmpty());
    }

    @Test
    void bothPayloadsCrossTheirCodecsIntact() {
        // A negative y, a large z and a fractional radius check that floats survive the round
        // trip. 64 bytes hold both payloads.
        var shake = new ModPackets.ExplosionShakePayload(1.5f, -64.25f, 3e6f, 8.5f, 3);
        ByteBuffer wire = ByteBuffer.allocate(64);
        ModPackets.ExplosionShakePayload.CODEC.encode(new class_2540(wire), shake);
        ModPackets.FireFeedbackPayload.CODEC.encode(new class_2540(wire), new ModPackets.FireFeedbackPayload(4));
        // flip switches the buffer to reading, and the payloads are decoded in the order they were
        // written.
        class_2540 in = new class_2540(wire.flip());
        assertEquals(shake, ModPackets.ExplosionShakePayload.CODEC.decode(in));
        assertEquals(new ModPackets.FireFeedbackPayload(4), ModPackets.FireFeedbackPayload.CODEC.decode(in));
    }

    @Test
    void aRocketSavesAndLoadsItsStateAndAnUnknownTierReadsBackAsRpg7() {
        scene.player.method_36457(-30f);
        RocketEntity rocket = launch(LauncherTier.NEON);
        // Four ticks are enough to arm a NEON rocket, and BlocksTraveled goes past 10.
        for (int tick = 0; tick < 4; tick++) rocket.method_5773();
        class_2487 saved = new class_2487();
        rocket.method_5652(saved);

        // method_5883 builds a blank rocket, so every field compared below must come from the
        // saved data.
        RocketEntity loaded = ModEntityTypes.ROCKET.method_5883(scene.server);
        loaded.method_5749(saved);
        class_2487 again = new class_2487();
        loaded.method_5652(again);
        assertEquals(LauncherTier.NEON, loaded.getTier());
        assertTrue(loaded.isArmed());
        assertEquals(scene.player.method_5667(), again.method_25926("OwnerUUID"));
        assertEquals(saved.method_10574("BlocksTraveled"), again.method_10574("BlocksTraveled"));
        assertTrue(again.method_10574("BlocksTraveled") > 10);

        // An unknown tier name loads as RPG7.
        saved.method_10582("LauncherTier", "BAZOOKA");
        loaded.method_5749(saved);
        assertEquals(LauncherTier.RPG7, loaded.getTier());
    }
}
