package com.zenvovio.rpgs.network;

import com.zenvovio.rpgs.MinecraftRPGs;
import com.zenvovio.rpgs.util.LauncherTier;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * ModPackets
 *
 * S2C payloads used by the mod.
 *
 * <h3>Payloads</h3>
 * <ul>
 *   <li>{@link FireFeedbackPayload}  — sent to the shooter when they fire</li>
 *   <li>{@link ExplosionShakePayload} — sent to nearby players when a rocket explodes, carrying the
 *       explosion position</li>
 * </ul>
 */
public class ModPackets {

    // ── Payload records ───────────────────────────────────────

    /**
     * Sent to the firing player only.
     */
    public record FireFeedbackPayload(int tierOrdinal) implements class_8710 {
        /**
         * The sending and receiving sides must register the same ID and CODEC for this payload.
         */
        public static final class_8710.class_9154<FireFeedbackPayload> ID =
                new class_8710.class_9154<>(class_2960.method_60655(MinecraftRPGs.MOD_ID, "fire_feedback"));

        /**
         * Only the enum ordinal goes over the wire. Reordering LauncherTier changes which tier a
         * received value means.
         */
        public static final class_9139<class_2540, FireFeedbackPayload> CODEC =
                class_9139.method_56438(
                        (value, buf) -> buf.method_53002(value.tierOrdinal()),
                        buf -> new FireFeedbackPayload(buf.readInt())
                );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Sent to players within 8× the explosion radius when a rocket detonates.
     * Carries the explosion world position so the client can weight the shake
     * by distance to the blast.
     */
    public record ExplosionShakePayload(
            float x, float y, float z,      // explosion position
            float radius,                    // tier's explosionRadius (for strength scaling)
            int tierOrdinal                  // for duration scaling
    ) implements class_8710 {
        public static final class_8710.class_9154<ExplosionShakePayload> ID =
                new class_8710.class_9154<>(class_2960.method_60655(MinecraftRPGs.MOD_ID, "explosion_shake"));

        /**
         * The writer and reader must keep the same order: four floats (x, y, z, radius), then one
         * int.
         */
        public static final class_9139<class_2540, ExplosionShakePayload> CODEC =
                class_9139.method_56438(
                        (value, buf) -> {
                            // Keep these calls in the same order as the readFloat/readInt calls
                            // below. A mismatch shifts every field.
                            buf.method_52941(value.x());
                            buf.method_52941(value.y());
                            buf.method_52941(value.z());
                            buf.method_52941(value.radius());
                            buf.method_53002(value.tierOrdinal());
                        },
                        buf -> new ExplosionShakePayload(
                                buf.readFloat(), buf.readFloat(), buf.readFloat(),
                                buf.readFloat(), buf.readInt()
                        )
                );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // ── Registration ──────────────────────────────────────────

    /** Logs that the server packets are registered. */
    public static void registerServerPackets() {
        // Registers nothing itself; it only writes a debug log line.
        MinecraftRPGs.LOGGER.debug("[ModPackets] Server packets registered.");
    }

    // ── Server-side senders ───────────────────────────────────

    /**
     * Sends fire feedback to the firing player only.
     */
    public static void sendFireFeedback(class_3218 world, class_1657 shooter, LauncherTier tier) {
        // Shooters that are not class_3222 get no feedback. The method returns without sending.
        if (!(shooter instanceof class_3222 sp)) return;
        ServerPlayNetworking.send(sp, new FireFeedbackPayload(tier.ordinal()));
    }

    /**
     * Sends an explosion shake to all players within 8× the explosion radius of the impact point.
     */
    public static void sendExplosionShake(class_3218 world, class_243 pos, LauncherTier tier) {
        // Coordinates are narrowed from double to float. Beyond 16,777,216 blocks from the origin,
        // a float can hold only even whole numbers.
        ExplosionShakePayload payload = new ExplosionShakePayload(
                (float) pos.field_1352, (float) pos.field_1351, (float) pos.field_1350,
                tier.explosionRadius,
                tier.ordinal()
        );

        // Send to all players within 8× explosion radius
        float maxDist = tier.explosionRadius * 8f;
        // The range is the tier's explosionRadius × 8, so a radius of 4 reaches players within 32
        // blocks. Every player gets the same payload instance.
        for (class_3222 player : PlayerLookup.around(world, pos, maxDist)) {
            ServerPlayNetworking.send(player, payload);
        }
    }
}
