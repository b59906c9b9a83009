/*
 * Registers six simple particle types under the mod's namespace. As in the other registries, the
 * static initializers do the registering, and register() only forces class initialization and
 * logs.
 */
package com.zenvovio.rpgs.registry;

import com.zenvovio.rpgs.MinecraftRPGs;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModParticles {

    public static final class_2400 ROCKET_SMOKE          = register("rocket_smoke",          FabricParticleTypes.simple());
    public static final class_2400 MUZZLE_FLASH          = register("muzzle_flash",           FabricParticleTypes.simple());
    public static final class_2400 BACKBLAST             = register("backblast",              FabricParticleTypes.simple());
    public static final class_2400 EXPLOSION_SPARK       = register("explosion_spark",        FabricParticleTypes.simple());
    public static final class_2400 NEON_ENERGY           = register("neon_energy",            FabricParticleTypes.simple());
    public static final class_2400 DEBRIS                = register("debris",                 FabricParticleTypes.simple());

    /**
     * Returns the type it was passed, so each constant refers to the same object that the helper
     * registered.
     */
    private static <T extends class_2400> T register(String name, T type) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MinecraftRPGs.MOD_ID, name), type);
    }

    public static void register() {
        MinecraftRPGs.LOGGER.debug("[ModParticles] Registered all particle types.");
    }
}
