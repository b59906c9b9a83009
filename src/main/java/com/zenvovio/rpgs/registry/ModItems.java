/*
 * Registers one launcher item per LauncherTier plus the rocket ammo item under the mod's
 * namespace, then lists all six in a creative tab. The items are registered by the static field
 * initializers through the private generic helper. The public no-argument register() forces that
 * initialization and subscribes the tab listener, so it has to run once during mod setup.
 */
package com.zenvovio.rpgs.registry;

import com.zenvovio.rpgs.MinecraftRPGs;
import com.zenvovio.rpgs.item.LauncherItem;
import com.zenvovio.rpgs.item.RocketAmmoItem;
import com.zenvovio.rpgs.util.LauncherTier;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {

    // ── Launchers ───────────────────────────────────────────────────────────

    public static final LauncherItem M1_LAUNCHER = register(
        "m1_launcher",
        new LauncherItem(LauncherTier.M1)
    );

    public static final LauncherItem RPG_7 = register(
        "rpg_7",
        new LauncherItem(LauncherTier.RPG7)
    );

    public static final LauncherItem TITAN_LAUNCHER = register(
        "titan_launcher",
        new LauncherItem(LauncherTier.TITAN)
    );

    public static final LauncherItem DESTROYER = register(
        "destroyer_launcher",
        new LauncherItem(LauncherTier.DESTROYER)
    );

    public static final LauncherItem NEON_LAUNCHER = register(
        "neon_launcher",
        new LauncherItem(LauncherTier.NEON)
    );

    // ── Ammunition ──────────────────────────────────────────────────────────

    public static final RocketAmmoItem ROCKET_AMMO = register(
        "rocket_ammo",
        new RocketAmmoItem()
    );

    // ── Helpers ─────────────────────────────────────────────────────────────

    private static <T extends class_1792> T register(String name, T item) {
        // Hands back the item it was given, typed as T, so each field keeps its concrete class
        // (LauncherItem or RocketAmmoItem) rather than the base item type.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MinecraftRPGs.MOD_ID, name), item);
    }

    public static void register() {
        // Add all items to the combat creative tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            // Entries are appended in this order, so the tab shows the launchers in LauncherTier
            // order followed by the ammo.
            entries.method_45421(M1_LAUNCHER);
            entries.method_45421(RPG_7);
            entries.method_45421(TITAN_LAUNCHER);
            entries.method_45421(DESTROYER);
            entries.method_45421(NEON_LAUNCHER);
            entries.method_45421(ROCKET_AMMO);
        });

        MinecraftRPGs.LOGGER.debug("[ModItems] Registered 5 launchers + 1 ammo type.");
    }
}
