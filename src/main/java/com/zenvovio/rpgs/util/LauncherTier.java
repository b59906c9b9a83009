/*
 * Holds one set of tuning values for each launcher, rising from M1 to NEON, with only DESTROYER
 * and NEON marked incendiary. The renderer indexes its texture and scale arrays by ordinal.
 * Reordering or inserting constants therefore changes which texture and size each rocket gets.
 */
package com.zenvovio.rpgs.util;

/**
 * Per-launcher tier constants.
 */
public enum LauncherTier {

    M1("m1_launcher",
        2.5f, 1.8f, 30, 0.70f, 5, false),

    RPG7("rpg_7",
        4.0f, 2.4f, 40, 0.75f, 6, false),

    TITAN("titan_launcher",
        6.0f, 2.8f, 55, 0.80f, 7, false),

    DESTROYER("destroyer_launcher",
        8.5f, 3.2f, 70, 0.85f, 8, true),

    NEON("neon_launcher",
        12.0f, 3.8f, 90, 0.90f, 10, true);

    /**
     * Each value equals the registry name that ModItems gives the matching launcher, for example
     * "rpg_7" for RPG7.
     */
    public final String itemId;

    public final float explosionRadius;
    public final float rocketSpeed;
    public final int reloadTicks;
    public final float selfResistance;
    public final int armDistance;
    public final boolean incendiary;

    /**
     * The arguments come in this order: itemId, explosionRadius, rocketSpeed, reloadTicks,
     * selfResistance, armDistance, incendiary.
     */
    LauncherTier(String itemId, float explosionRadius, float rocketSpeed,
                 int reloadTicks, float selfResistance, int armDistance,
                 boolean incendiary) {
        this.itemId = itemId;
        this.explosionRadius = explosionRadius;
        this.rocketSpeed = rocketSpeed;
        this.reloadTicks = reloadTicks;
        this.selfResistance = selfResistance;
        this.armDistance = armDistance;
        this.incendiary = incendiary;
    }
}
