/*
 * Registers thirteen sound events under the mod's namespace: one fire sound for each launcher,
 * four explosion sizes, two whoosh variants, and the reload and ready cues. Every field is
 * registered by its static initializer through the one-argument helper. The no-argument register()
 * only has to be called so that those initializers run before the sounds are used.
 */
package com.zenvovio.rpgs.registry;

import com.zenvovio.rpgs.MinecraftRPGs;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {

    // ── Launcher fire sounds ─────────────────────────────────────────────────
    public static final class_3414 M1_FIRE          = register("m1_fire");
    public static final class_3414 RPG7_FIRE        = register("rpg7_fire");
    public static final class_3414 TITAN_FIRE       = register("titan_fire");
    public static final class_3414 DESTROYER_FIRE   = register("destroyer_fire");
    public static final class_3414 NEON_FIRE        = register("neon_fire");

    // ── Explosion sounds ─────────────────────────────────────────────────────
    public static final class_3414 ROCKET_EXPLODE_SMALL  = register("rocket_explode_small");
    public static final class_3414 ROCKET_EXPLODE_MEDIUM = register("rocket_explode_medium");
    public static final class_3414 ROCKET_EXPLODE_LARGE  = register("rocket_explode_large");
    public static final class_3414 ROCKET_EXPLODE_MASSIVE= register("rocket_explode_massive");

    // ── Rocket effects ────────────────────────────────────────────────────────
    public static final class_3414 ROCKET_WHOOSH    = register("rocket_whoosh");
    public static final class_3414 ROCKET_WHOOSH_HEAVY = register("rocket_whoosh_heavy");

    // ── UI / misc ─────────────────────────────────────────────────────────────
    public static final class_3414 LAUNCHER_RELOAD  = register("launcher_reload");
    public static final class_3414 LAUNCHER_READY   = register("launcher_ready");

    /**
     * Builds the identifier once and uses it both as the registry key and as the sound event's own
     * id, so the two always match.
     */
    private static class_3414 register(String name) {
        class_2960 id = class_2960.method_60655(MinecraftRPGs.MOD_ID, name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Logging is the only work here. Because this is a static call, Java initializes the class
     * first, so all sound fields are registered before the message is written.
     */
    public static void register() {
        MinecraftRPGs.LOGGER.debug("[ModSounds] Registered all launcher sound events.");
    }
}
