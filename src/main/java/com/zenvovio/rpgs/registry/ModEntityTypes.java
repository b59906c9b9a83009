/*
 * Registers the rocket projectile's entity type under the mod's namespace with id "rocket" and
 * exposes it as ROCKET. The registration runs in the static initializer. Calling register()
 * initializes the class, which is what actually performs the registration.
 */
package com.zenvovio.rpgs.registry;

import com.zenvovio.rpgs.MinecraftRPGs;
import com.zenvovio.rpgs.entity.RocketEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntityTypes {

    /**
     * Hitbox is 0.25 by 0.25, tracked up to 128 blocks away and synced every tick with velocity
     * always sent. The renderer needs that velocity on the client to aim the rocket quad.
     */
    public static final class_1299<RocketEntity> ROCKET = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655(MinecraftRPGs.MOD_ID, "rocket"),
        FabricEntityTypeBuilder.create(class_1311.field_17715, RocketEntity::new)
            .dimensions(class_4048.method_18385(0.25f, 0.25f))
            .trackRangeBlocks(128)
            .trackedUpdateRate(1)
            .forceTrackedVelocityUpdates(true)
            .build()
    );

    public static void register() {
        MinecraftRPGs.LOGGER.debug("[ModEntityTypes] Rocket entity type registered.");
    }
}
