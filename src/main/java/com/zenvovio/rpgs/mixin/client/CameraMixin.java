package com.zenvovio.rpgs.mixin.client;

import com.zenvovio.rpgs.render.CameraShakeHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * CameraMixin
 *
 * Injects angle offsets from {@link CameraShakeHandler} at the end of
 * the camera's {@code update()} method, shifting the camera's yaw and pitch.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public class CameraMixin {

    /**
     * These names must match fields in class_4184 exactly, or the mixin fails to apply.
     */
    @Shadow private float field_18718;
    @Shadow private float field_18717;

    /**
     * Runs at TAIL, so the offsets are added to the values update has just finished with.
     */
    @Inject(
            method = "update",
            at = @At("TAIL")
    )
    private void rpgs$applyCameraShake(CallbackInfo ci) {
        // Nothing to do when no shake is active
        if (!CameraShakeHandler.isShaking()) return;

        // The offsets are added, not assigned, and they are re-added on every update call while
        // isShaking is true.
        this.field_18718 += CameraShakeHandler.getYawOffset();
        this.field_18717 += CameraShakeHandler.getPitchOffset();
    }
}
