/*
 * Tests the launcher items through scene clicks. It covers what a shot spawns, uses up and shows,
 * the refusals during a reload and without ammo, firing in creative, which ammo slot pays, and the
 * stack properties of the items. Each test builds its own scene. Sounds, cooldowns and ammo counts
 * are read from the server side, and messages from the client player.
 */
package com.zenvovio.rpgs;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvovio.rpgs.entity.RocketEntity;
import com.zenvovio.rpgs.example.RpgsExample;
import com.zenvovio.rpgs.item.LauncherItem;
import com.zenvovio.rpgs.registry.ModItems;
import com.zenvovio.rpgs.registry.ModParticles;
import com.zenvovio.rpgs.registry.ModSounds;
import com.zenvovio.rpgs.render.CameraShakeHandler;
import com.zenvovio.rpgs.util.LauncherTier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

class LauncherTest {

    private final RpgsExample scene = Host.scene();
    private final LauncherItem rpg = ModItems.RPG_7;

    /**
     * Counts only RPG-7 fire sounds, so a shot from another launcher would not show up here.
     */
    private long fireSounds() { return scene.server.sounds.stream().filter(s -> s.sound() == ModSounds.RPG7_FIRE).count(); }

    private List<String> messages() { return scene.clientPlayer.messages.stream().map(class_2561::getString).toList(); }

    @Test
    void firingLaunchesTheTiersRocketTakesAmmoAndGivesFeedback() {
        while (CameraShakeHandler.isShaking()) scene.client.method_1574();
        // Two rounds are given, so one should be left after the shot.
        scene.give(0, ModItems.TITAN_LAUNCHER, 1).give(1, ModItems.ROCKET_AMMO, 2).click();

        RocketEntity rocket = (RocketEntity) scene.server.entities.get(1);
        assertEquals(LauncherTier.TITAN, rocket.getTier());
        // The rocket starts 0.1 below the owner's method_23320 value.
        assertEquals(scene.player.method_23320() - 0.1, rocket.method_23318(), 1e-9);
        // The velocity is method_5828(1f) scaled by the tier's rocketSpeed.
        class_243 expected = scene.player.method_5828(1f).method_1021(LauncherTier.TITAN.rocketSpeed);
        assertEquals(0, expected.method_1022(rocket.method_18798()), 1e-9);
        assertEquals(1, scene.player.method_31548().method_18861(ModItems.ROCKET_AMMO));
        assertEquals(ModSounds.TITAN_FIRE, scene.server.sounds.get(0).sound());
        assertTrue(scene.player.method_7357().method_7904(ModItems.TITAN_LAUNCHER));
        assertTrue(scene.clientPlayer.method_7357().method_7904(ModItems.TITAN_LAUNCHER));

        // Fire feedback on the client: a shake and 3 + 2·tier muzzle flashes 1.2 blocks in front of the eyes
        assertTrue(CameraShakeHandler.isShaking());
        // TITAN counts as tier 2 here, so 3 + 2·2 = 7 muzzle flashes.
        assertEquals(7, scene.clientWorld.made.size());
        class_243 muzzle = scene.clientPlayer.method_33571().method_1019(scene.clientPlayer.method_5828(1f).method_1021(1.2));
        for (var p : scene.clientWorld.particles) {
            assertSame(ModParticles.MUZZLE_FLASH, p.type());
            assertEquals(0, muzzle.method_1022(new class_243(p.x(), p.y(), p.z())), 1e-9);
        }
    }

    @Test
    void duringTheReloadAClickSaysReloadingAndNeitherFiresNorRestartsIt() {
        scene.give(0, rpg, 1).give(1, ModItems.ROCKET_AMMO, 2).click();
        // Ten ticks into the reload, well before it ends.
        for (int tick = 0; tick < 10; tick++) scene.tick();
        float left = scene.player.method_7357().method_7905(rpg, 0f);
        scene.click();
        // An unchanged fraction shows the click neither restarted nor shortened the cooldown.
        assertEquals(left, scene.player.method_7357().method_7905(rpg, 0f));
        assertEquals(1, fireSounds());
        assertEquals(1, scene.player.method_31548().method_18861(ModItems.ROCKET_AMMO));
        // The § formatting code stays in the text, because messages() does not strip it.
        assertEquals(List.of("§7Reloading…"), messages());
    }

    @Test
    void withoutAmmoTheLauncherSaysSoAndStartsNoCooldown() {
        // No ammo is given, so the click must neither fire nor start a cooldown on either side.
        scene.give(0, rpg, 1).click();
        assertEquals(0, fireSounds());
        assertFalse(scene.player.method_7357().method_7904(rpg));
        assertFalse(scene.clientPlayer.method_7357().method_7904(rpg));
        assertEquals(List.of("§cNo rockets! Craft some first."), messages());
    }

    @Test
    void creativeFiresWithoutAmmoAndKeepsItsStacks() {
        // Both sides are creative, so the client and server agree on the shot.
        scene.player.creative = scene.clientPlayer.creative = true;
        scene.give(0, rpg, 1).click();
        assertEquals(1, fireSounds());
        while (scene.player.method_7357().method_7904(rpg)) scene.tick();
        scene.give(1, ModItems.ROCKET_AMMO, 3).click();
        assertEquals(2, fireSounds());
        // The shot in creative leaves the stack of 3 untouched.
        assertEquals(3, scene.player.method_31548().method_18861(ModItems.ROCKET_AMMO));
    }

    @Test
    void theRocketComesFromTheFirstAmmoSlotWhichIsEmptiedAtZero() {
        // Rounds sit in slot 3 (one) and slot 5 (two). Slot 3 pays and becomes the
        // class_1799.field_8037 constant itself, and slot 5 is left untouched.
        scene.give(0, rpg, 1).give(3, ModItems.ROCKET_AMMO, 1).give(5, ModItems.ROCKET_AMMO, 2).click();
        class_1661 inventory = scene.player.method_31548();
        assertSame(class_1799.field_8037, inventory.method_5438(3));
        assertEquals(2, inventory.method_5438(5).method_7947());
    }

    @Test
    void launchersStackToOneAndOnlyNeonGlintsAmmoStacksToSixteenWithTwoTooltipLines() {
        for (LauncherItem launcher : List.of(ModItems.M1_LAUNCHER, rpg, ModItems.TITAN_LAUNCHER, ModItems.DESTROYER, ModItems.NEON_LAUNCHER)) {
            class_1799 stack = new class_1799(launcher, 1);
            assertEquals(1, launcher.method_7882());
            assertFalse(launcher.method_7870(stack));
            // method_7886 is true for NEON only.
            assertEquals(launcher == ModItems.NEON_LAUNCHER, launcher.method_7886(stack));
        }
        assertEquals(16, ModItems.ROCKET_AMMO.method_7882());
        List<class_2561> tooltip = new ArrayList<>();
        // Both context arguments are null, so the tooltip cannot depend on them.
        ModItems.ROCKET_AMMO.method_7851(new class_1799(ModItems.ROCKET_AMMO, 1), null, tooltip, null);
        assertEquals(List.of("Compatible with all launchers", "Handle with care."), tooltip.stream().map(class_2561::getString).toList());
    }
}
