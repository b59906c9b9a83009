package com.zenvovio.rpgs.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Stub — screen shake does nothing.
 */
@Environment(EnvType.CLIENT)
public class CameraShakeHandler {

    /**
     * Every method is a no-op, so callers always get zero offsets and no shaking.
     */
    public static void init() {}

    public static void shake(float intensity, int durationTicks) {}

    public static float getYawOffset()   { return 0f; }
    public static float getPitchOffset() { return 0f; }

    public static boolean isShaking() { return false; }
}
