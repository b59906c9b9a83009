/*
 * Turns a use of the item into a rocket shot for its LauncherTier. method_7836 checks a cooldown,
 * then ammo through hasAmmo. On the side that casts the world to class_3218 it spawns a
 * RocketEntity, takes one rocket through consumeAmmo, plays getFireSound and sends ModPackets fire
 * feedback, and then both sides set the reload cooldown. Creative players (method_7337) skip the
 * ammo check and the consumption.
 */
package com.zenvovio.rpgs.item;

import com.zenvovio.rpgs.entity.RocketEntity;
import com.zenvovio.rpgs.network.ModPackets;
import com.zenvovio.rpgs.registry.ModItems;
import com.zenvovio.rpgs.registry.ModSounds;
import com.zenvovio.rpgs.util.LauncherTier;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public class LauncherItem extends class_1792 {

    /**
     * Set once in the constructor; it picks the rocket created, the fire sound, the reload length
     * and the result of method_7886.
     */
    protected final LauncherTier tier;

    public LauncherItem(LauncherTier tier) {
        // Max stack size 1 prevents stacking in inventory; no durability
        super(new class_1792.class_1793()
                .method_7889(1)
                .method_7895(0));
        this.tier = tier;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // ── Cooldown check ────────────────────────────────────
        if (player.method_7357().method_7904(this)) {
            // Refusal text appears only where method_8608 is true; both refusal paths return
            // method_22431 and set no new cooldown.
            if (world.method_8608()) player.method_7353(
                    class_2561.method_43470("§7Reloading…"), true);
            return class_1271.method_22431(stack);
        }

        // ── Ammo check ────────────────────────────────────────
        // Creative players bypass ammo requirement
        if (!player.method_7337() && !hasAmmo(player)) {
            if (world.method_8608()) player.method_7353(
                    class_2561.method_43470("§cNo rockets! Craft some first."), true);
            return class_1271.method_22431(stack);
        }

        // ── Fire ──────────────────────────────────────────────
        if (!world.method_8608()) {
            // Everything in this block runs only on the class_3218 side. The sound pitch is 0.85
            // plus 0.3 times a draw from world.field_9229, so a draw of 0.5 gives 1.0.
            class_3218 server = (class_3218) world;

            // Spawn rocket projectile
            RocketEntity rocket = RocketEntity.create(server, player, tier);
            server.method_8649(rocket);

            // Consume ammo
            if (!player.method_7337()) consumeAmmo(player);

            // Play fire sound at player position
            server.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    getFireSound(), class_3419.field_15248, 3.0f,
                    0.85f + world.field_9229.method_43057() * 0.3f);

            // Notify the firing player
            ModPackets.sendFireFeedback(server, player, tier);
        }

        // Set reload cooldown
        player.method_7357().method_7906(this, tier.reloadTicks);

        return class_1271.method_29237(stack, world.method_8608());
    }

    // ── Ammo helpers ──────────────────────────────────────────

    private boolean hasAmmo(class_1657 player) {
        // A count above zero anywhere in the inventory is enough; which slot holds the ammo does
        // not matter.
        return player.method_31548().method_18861(ModItems.ROCKET_AMMO) > 0;
    }

    private void consumeAmmo(class_1657 player) {
        // Scans slots from index 0 and takes one rocket from the first ROCKET_AMMO stack found. It
        // clears that slot once the stack is empty and then stops; with no match it does nothing.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 s = player.method_31548().method_5438(i);
            if (s.method_31574(ModItems.ROCKET_AMMO)) {
                s.method_7934(1);
                if (s.method_7960()) player.method_31548().method_5441(i);
                return;
            }
        }
    }

    // ── Per-tier sound event ──────────────────────────────────

    protected class_3414 getFireSound() {
        // A switch expression over the enum with no default, so a new LauncherTier constant will
        // not compile until it gets a case here.
        return switch (tier) {
            case M1        -> ModSounds.M1_FIRE;
            case RPG7      -> ModSounds.RPG7_FIRE;
            case TITAN     -> ModSounds.TITAN_FIRE;
            case DESTROYER -> ModSounds.DESTROYER_FIRE;
            case NEON      -> ModSounds.NEON_FIRE;
        };
    }

    public LauncherTier getTier() { return tier; }

    @Override public boolean method_7870(class_1799 s) { return false; }
    @Override
    public boolean method_7886(class_1799 stack) {
        // True only for the NEON tier, whatever the stack.
        return tier == LauncherTier.NEON;
    }
}
