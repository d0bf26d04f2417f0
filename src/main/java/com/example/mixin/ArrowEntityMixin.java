/*
 * Hooks the start of class_1667's tick so that, once per instance, a debug line names the owner,
 * but only when method_24921 returns a class_1657. Exceptions are caught and logged.
 */
package com.example.mixin;

import com.example.ExampleMod;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1667;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1667.class)
public abstract class ArrowEntityMixin {
    @Shadow public abstract class_1297 method_24921();

    /**
     * Set only once the owner is a class_1657, so ticks with a null or other owner keep checking
     * on later ticks.
     */
    @Unique private boolean smartarrows_hasLoggedCreation = false;

    @Inject(method = "tick", at = @At("HEAD"))
    private void onArrowTick(CallbackInfo ci) {
        try {
            // Log the shooting player only once per arrow
            if (!smartarrows_hasLoggedCreation) {
                class_1297 owner = this.method_24921();
                if (owner instanceof class_1657 player) {
                    smartarrows_hasLoggedCreation = true;
                    ExampleMod.LOGGER.debug("Smart Arrow created by: {}", 
                        player.method_5477().getString()
                    );
                }
            }
        } catch (Exception e) {
            // Logs only the message, without the stack trace, and the original tick continues.
            ExampleMod.LOGGER.error("Error in arrow tick: {}", e.getMessage());
        }
    }
}
