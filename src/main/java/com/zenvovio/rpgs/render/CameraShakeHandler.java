package com.zenvovio.rpgs.render;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Client-side screen shake. A shake has an intensity in degrees and a length in client ticks;
 * CameraMixin adds its offsets to the camera's yaw and pitch on every camera update.
 */
@Environment(EnvType.CLIENT)
public class CameraShakeHandler {

    private static final Random RANDOM = new Random();

    private static float intensity;
    private static int   ticksLeft;
    private static int   totalTicks;

    /**
     * Counts the current shake down by one at the end of every client tick.
     */
    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (ticksLeft > 0) ticksLeft--;
        });
    }

    /**
     * Starts a shake. While one is running, the stronger intensity and the longer remaining time
     * are kept.
     */
    public static void shake(float intensity, int durationTicks) {
        CameraShakeHandler.intensity = isShaking() ? Math.max(CameraShakeHandler.intensity, intensity) : intensity;
        if (durationTicks > ticksLeft) {
            ticksLeft  = durationTicks;
            totalTicks = durationTicks;
        }
    }

    /**
     * Offsets in degrees, random within ±intensity and fading as the remaining ticks run out.
     */
    public static float getYawOffset()   { return offset(); }
    public static float getPitchOffset() { return offset(); }

    public static boolean isShaking() { return ticksLeft > 0; }

    private static float offset() {
        if (!isShaking()) return 0f;
        float fade = (float) ticksLeft / totalTicks;
        return (RANDOM.nextFloat() * 2f - 1f) * intensity * fade;
    }
}
