/*
 * Rocket projectile whose speed, arming, blast and effects all come from its LauncherTier. create
 * places it at the shooter with velocity along the look vector. Each tick applies drag and
 * gravity, adds distance toward arming, checks for hits, moves, turns the nose along its path, and
 * ends the rocket after 200 ticks. On the server, an armed rocket that hits something or times out
 * calls explode, which plays sound, runs a vanilla explosion with part of the owner's damage
 * refunded, adds optional fire and neon chain blasts, and sends shake packets. The tier reaches
 * client copies through tracked data and is saved by name.
 */
package com.zenvovio.rpgs.entity;

import com.zenvovio.rpgs.network.ModPackets;
import com.zenvovio.rpgs.registry.ModEntityTypes;
import com.zenvovio.rpgs.registry.ModParticles;
import com.zenvovio.rpgs.registry.ModSounds;
import com.zenvovio.rpgs.util.LauncherTier;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

/**
 * Projectile entity for rocket launchers.
 * Handles: movement, arming distance, collision, tiered explosions,
 * server-side block destruction, networking shake, fire spawning.
 */
public class RocketEntity extends class_1676 {

    private static final String NBT_TIER        = "LauncherTier";
    private static final String NBT_OWNER_UUID  = "OwnerUUID";
    private static final String NBT_TRAVELED    = "BlocksTraveled";
    private static final String NBT_ARMED       = "Armed";

    // The tier's ordinal, tracked so that the client's copy of the rocket knows its tier
    private static final class_2940<Integer> TRACKED_TIER =
            class_2945.method_12791(RocketEntity.class, class_2943.field_13327);

    // ── State ────────────────────────────────────────────────────────────────
    private LauncherTier tier    = LauncherTier.RPG7;
    /**
     * The owner is kept by UUID, which is saved and loaded, so owner checks and the
     * self-resistance lookup work after a reload.
     */
    private UUID         ownerUUID;
    private double       blocksTraveled = 0.0;
    /**
     * blocksTraveled only grows, and once armed becomes true nothing in this class sets it back to
     * false.
     */
    private boolean      armed   = false;

    /**
     * These are per-tick values: gravity subtracts 0.03 from vertical speed, and drag keeps 99% of
     * horizontal speed. Vertical speed gets no drag.
     */
    private static final double GRAVITY     = 0.03;
    private static final double AIR_DRAG    = 0.01;

    public RocketEntity(class_1299<? extends RocketEntity> type, class_1937 world) {
        super(type, world);
        method_5875(false);
    }

    // ── Factory ──────────────────────────────────────────────────────────────

    public static RocketEntity create(class_1937 world, class_1309 owner, LauncherTier tier) {
        RocketEntity rocket = new RocketEntity(ModEntityTypes.ROCKET, world);
        rocket.method_7432(owner);
        // The UUID is stored apart from method_7432 because every owner check in this class
        // compares UUIDs only.
        rocket.ownerUUID = owner.method_5667();
        rocket.tier      = tier;
        // Writing the tracked value sends the tier to client copies, where method_5674 turns it
        // back into the tier field.
        rocket.method_5841().method_12778(TRACKED_TIER, tier.ordinal());
        rocket.method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        class_243 look = owner.method_5828(1.0f);
        // Initial velocity is the look vector scaled by rocketSpeed. For example, looking straight
        // along +z with speed 3 gives (0, 0, 3) blocks per tick.
        rocket.method_18800(
                look.field_1352 * tier.rocketSpeed,
                look.field_1351 * tier.rocketSpeed,
                look.field_1350 * tier.rocketSpeed);
        rocket.method_36456(owner.method_36454());
        rocket.method_36457(owner.method_36455());
        return rocket;
    }

    // ── Tick ─────────────────────────────────────────────────────────────────

    @Override
    public void method_5773() {
        super.method_5773();

        // If super already removed the rocket, nothing more is done this tick.
        if (method_31481()) return;

        // Apply gravity and drag
        class_243 vel = method_18798();
        // Example: velocity (2, 0, 0) becomes (1.98, -0.03, 0) after one tick.
        double nx = vel.field_1352 * (1.0 - AIR_DRAG);
        double ny = vel.field_1351 - GRAVITY;
        double nz = vel.field_1350 * (1.0 - AIR_DRAG);
        method_18800(nx, ny, nz);

        // Move using position directly
        class_243 pos = method_19538();
        // next comes from the new velocity but is applied only after hit detection, so a hit this
        // tick stops the rocket before it moves.
        class_243 next = pos.method_1031(nx, ny, nz);

        // Track distance for arming
        blocksTraveled += vel.method_1033();
        // Distance uses the speed from before drag and gravity. With armDistance 5 and speed 2 per
        // tick, the rocket arms on the third tick (2, 4, 6).
        if (!armed && blocksTraveled >= tier.armDistance) {
            armed = true;
        }

        // Smoke trail
        if (method_37908().method_8608()) {
            // Trail particles are spawned only on the client copy, which knows its tier through
            // tracked data.
            spawnTrailParticles();
        }

        // Hit detection
        class_239 hit = class_1675.method_49997(this, this::method_26958);
        // Any result whose type is not field_1333 goes to method_7488. If that removes the rocket,
        // the tick ends before it moves. The method_26958 filter keeps the owner out of the search
        // until the rocket is armed.
        if (hit.method_17783() != class_239.class_240.field_1333) {
            method_7488(hit);
            if (method_31481()) return;
        }

        // Update position
        this.method_33574(next);

        // Orient nose to velocity
        double speed = vel.method_1033();
        if (speed > 0.001) {
            // Yaw is atan2(nz, nx) minus 90, so moving along +z gives atan2(1, 0) = 90 and yaw 0.
            // Pitch is negative while climbing. The angles use the new velocity, while the speed
            // test uses the old one.
            float yaw   = (float) Math.toDegrees(Math.atan2(nz, nx)) - 90f;
            float pitch = (float) -Math.toDegrees(Math.atan2(ny, Math.sqrt(nx * nx + nz * nz)));
            method_36456(yaw);
            method_36457(pitch);
        }

        // Failsafe lifetime: 10 seconds
        if (this.field_6012 > 200) {
            // Past 200 ticks the rocket is always removed, but only an armed server-side rocket
            // explodes. An unarmed one just disappears.
            if (!method_37908().method_8608() && armed) {
                explode();
            }
            method_31472();
        }
    }

    // ── Collision ────────────────────────────────────────────────────────────

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // The explosion and the owner check run only on the server, while the removal at the end
        // runs on both sides.
        if (!method_37908().method_8608()) {
            // Don't explode on the owner before arming
            if (hitResult.method_17783() == class_239.class_240.field_1331) {
                class_3966 entityHit = (class_3966) hitResult;
                // Touching the owner before arming returns early without removing the rocket, so
                // it keeps flying.
                if (!armed && method_34714(entityHit.method_17782())) return;
            }
            // An unarmed rocket that hits anything other than its owner is removed without
            // exploding.
            if (armed) explode();
        }
        method_31472();
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        // Before arming the owner can't be hit; after arming the owner is a valid target like any
        // other entity.
        if (!armed && method_34714(entity)) return false;
        return super.method_26958(entity);
    }

    // ── Explosion ────────────────────────────────────────────────────────────

    private void explode() {
        class_1937 world = method_37908();
        // This guard keeps the server-world casts below from running on the client.
        if (world.method_8608()) return;

        class_243 pos = method_19538();

        // 1. Sound (broadcast to all nearby)
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350,
                getExplosionSound(), class_3419.field_15245, 4.0f, 0.9f + world.field_9229.method_43057() * 0.2f);

        // 2. Server-side block breaking
        performSafeExplosion(world, pos);

        // 3. Fire for incendiary warheads
        if (tier.incendiary) spawnFires((class_3218) world, pos);

        // 4. Neon blast – create secondary small explosions
        if (tier == LauncherTier.NEON) spawnNeonChainBlasts((class_3218) world, pos);

        // 5. Send shake packets to clients within range
        ModPackets.sendExplosionShake((class_3218) world, pos, tier);

        // 6. Extra particles on server side (visible to all via vanilla particle distribution)
        ((class_3218) world).method_14199(
                class_2398.field_11221,
                pos.field_1352, pos.field_1351, pos.field_1350,
                1, 0, 0, 0, 0);
    }

    /**
     * Runs one vanilla explosion of tier.explosionRadius and picks one of two interaction modes
     * from the boolean rule field_19388 read via method_8450. It then heals the owner a share of
     * the health the blast took.
     */
    private void performSafeExplosion(class_1937 world, class_243 pos) {
        float radius = tier.explosionRadius;

        // The owner, and their health before the blast, to tell what the blast really took
        class_1297 ownerEntity = ownerUUID != null ? ((class_3218) world).method_14190(ownerUUID) : null;
        // A missing or non-living owner gets 0 here and is skipped below.
        float healthBefore = ownerEntity instanceof class_1309 owner ? owner.method_6032() : 0f;

        // Vanilla explosion destroys blocks (if the game rule allows) and damages entities
        world.method_8437(this,
                pos.field_1352, pos.field_1351, pos.field_1350,
                radius,
                world.method_8450().method_8355(class_1928.field_19388)
                        ? class_1937.class_7867.field_40890
                        : class_1937.class_7867.field_40888);

        // Apply self-resistance: reduce damage to owner based on tier
        if (ownerEntity instanceof class_1309 living) {
            // Squared distance is compared with radius squared, so no square root is needed. For
            // example, radius 4 covers any distSq below 16.
            double distSq = living.method_5649(pos.field_1352, pos.field_1351, pos.field_1350);
            double maxDistSq = (double) radius * radius;
            if (distSq < maxDistSq) {
                // Example: health 20 before and 8 after gives fullDamage 12. With selfResistance
                // 0.5 the owner is healed 6.
                float fullDamage = healthBefore - living.method_6032();
                // Heal back the resisted share of the blast damage
                living.method_6025(fullDamage * tier.selfResistance);
            }
        }
    }

    private void spawnFires(class_3218 world, class_243 center) {
        // Attempts are twice the radius, truncated, so radius 3.5 gives 7. Each attempt picks a
        // random angle and a random distance up to the radius, at the impact height.
        int fireCount = (int)(tier.explosionRadius * 2);
        for (int i = 0; i < fireCount; i++) {
            double angle = world.field_9229.method_43058() * Math.PI * 2;
            double dist  = world.field_9229.method_43058() * tier.explosionRadius;
            class_2338 firePos = class_2338.method_49637(
                    center.field_1352 + Math.cos(angle) * dist,
                    center.field_1351,
                    center.field_1350 + Math.sin(angle) * dist);
            // class_2246.field_10036 is placed only where the block below passes method_26234 and
            // the spot itself passes method_22347, so some attempts place nothing.
            if (world.method_8320(firePos.method_10074()).method_26234(world, firePos.method_10074())
                    && world.method_22347(firePos)) {
                world.method_8501(firePos, class_2246.field_10036.method_9564());
            }
        }
    }

    /**
     * Adds three extra explosions at random points within half the radius horizontally and one
     * block vertically of the impact, each with power 0.4 times the radius. For example, radius 5
     * gives power 2.0 and horizontal offsets up to 2.5 either way.
     */
    private void spawnNeonChainBlasts(class_3218 world, class_243 center) {
        // 3 smaller secondary explosions in a cluster around the impact
        for (int i = 0; i < 3; i++) {
            class_243 chainPos = center.method_1031(
                    (world.field_9229.method_43058() - 0.5) * tier.explosionRadius,
                    (world.field_9229.method_43058() - 0.5) * 2,
                    (world.field_9229.method_43058() - 0.5) * tier.explosionRadius);
            world.method_8537(this,
                    chainPos.field_1352, chainPos.field_1351, chainPos.field_1350,
                    tier.explosionRadius * 0.4f,
                    true,
                    class_1937.class_7867.field_40890);
        }
    }

    // ── Client Particles ─────────────────────────────────────────────────────

    private void spawnTrailParticles() {
        class_1937 world = method_37908();
        class_243 pos = method_19538();
        class_243 vel = method_18798();

        // Smoke trail directional to velocity
        for (int i = 0; i < tier.ordinal() + 2; i++) {
            double ox = (world.field_9229.method_43058() - 0.5) * 0.1;
            double oz = (world.field_9229.method_43058() - 0.5) * 0.1;
            world.method_8406(ModParticles.ROCKET_SMOKE,
                    pos.field_1352 - vel.field_1352 * 0.5 + ox,
                    pos.field_1351 - vel.field_1351 * 0.5,
                    pos.field_1350 - vel.field_1350 * 0.5 + oz,
                    -vel.field_1352 * 0.1, 0.02, -vel.field_1350 * 0.1);
        }

        // Neon energy particle overlay
        if (tier == LauncherTier.NEON && world.field_9229.method_43048(2) == 0) {
            world.method_8406(ModParticles.NEON_ENERGY,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    (world.field_9229.method_43058() - 0.5) * 0.3,
                    (world.field_9229.method_43058() - 0.5) * 0.3,
                    (world.field_9229.method_43058() - 0.5) * 0.3);
        }
    }

    // True if the given entity is the rocket's shooter
    @Override
    protected boolean method_34714(class_1297 entity) {
        // A rocket with no stored UUID treats nobody as its owner, so the owner exemptions never
        // apply to it.
        return ownerUUID != null && ownerUUID.equals(entity.method_5667());
    }

    // ── NBT ──────────────────────────────────────────────────────────────────

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // This default holds until create or loading sets the real tier, so a client copy shows
        // RPG7 until the tracked value changes.
        builder.method_56912(TRACKED_TIER, LauncherTier.RPG7.ordinal());
    }

    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        // Keeps the tier field in step with the tracked value, which is how client copies learn
        // their tier.
        if (TRACKED_TIER.equals(data)) tier = LauncherTier.values()[method_5841().method_12789(TRACKED_TIER)];
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The tier is stored by constant name, so loading depends on the names and not on
        // declaration order.
        nbt.method_10582(NBT_TIER, tier.name());
        if (ownerUUID != null) nbt.method_25927(NBT_OWNER_UUID, ownerUUID);
        nbt.method_10549(NBT_TRAVELED, blocksTraveled);
        nbt.method_10556(NBT_ARMED, armed);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545(NBT_TIER)) {
            // An unrecognized name falls back to RPG7, and the tracked value is updated to match.
            // With no tier key, the current tier is kept.
            try { tier = LauncherTier.valueOf(nbt.method_10558(NBT_TIER)); }
            catch (IllegalArgumentException ignored) { tier = LauncherTier.RPG7; }
            method_5841().method_12778(TRACKED_TIER, tier.ordinal());
        }
        if (nbt.method_25928(NBT_OWNER_UUID)) ownerUUID = nbt.method_25926(NBT_OWNER_UUID);
        blocksTraveled = nbt.method_10574(NBT_TRAVELED);
        armed          = nbt.method_10577(NBT_ARMED);
    }

    /**
     * The switch covers all five tiers with no default, so a new tier won't compile until a sound
     * is chosen here. TITAN and DESTROYER share the large sound.
     */
    private class_3414 getExplosionSound() {
        return switch (tier) {
            case M1          -> ModSounds.ROCKET_EXPLODE_SMALL;
            case RPG7        -> ModSounds.ROCKET_EXPLODE_MEDIUM;
            case TITAN       -> ModSounds.ROCKET_EXPLODE_LARGE;
            case DESTROYER   -> ModSounds.ROCKET_EXPLODE_LARGE;
            case NEON        -> ModSounds.ROCKET_EXPLODE_MASSIVE;
        };
    }

    // ── Getters ───────────────────────────────────────────────────────────────

    public LauncherTier getTier()   { return tier; }
    public boolean      isArmed()   { return armed; }
}
