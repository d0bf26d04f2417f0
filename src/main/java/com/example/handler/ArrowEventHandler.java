/*
 * Server-side arrow behaviour that tracks player-shot arrows by UUID, bounces them off surfaces
 * hit at shallow angles, and teleports a crouching shooter to where the arrow comes to rest. At
 * the end of each server world tick, the listener first records every player's crouch state, then
 * walks that world's entities. Each live arrow goes to handleArrowWithPhysicsPreservation, which
 * creates ArrowData on first sight and on later ticks tries a ricochet or a hit. The two static
 * maps are shared by all worlds and by the disconnect listener. tickCounter triggers
 * performCleanup every 100 world-tick calls, which drops entries older than 60 seconds.
 */
package com.example.handler;

import com.example.ExampleMod;
import com.example.config.SmartArrowsConfig;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class ArrowEventHandler {
    /**
     * This map is keyed by arrow UUID and only holds arrows whose owner was a player when first
     * seen. An entry is removed when its shooter disconnects, on an error, on a world mismatch, or
     * by age.
     */
    private static final Map<UUID, ArrowData> arrowTracking = new ConcurrentHashMap<>();
    /**
     * This map is keyed by player UUID and refreshed each tick of the player's world just before
     * arrows are processed. A newly seen arrow therefore reads the crouch state from that same
     * tick.
     */
    private static final Map<UUID, Boolean> playerCrouchStatus = new ConcurrentHashMap<>();
    /**
     * This counts calls across every world, so with three worlds loaded, cleanup runs roughly
     * every 33 to 34 server ticks rather than every 100.
     */
    private static int tickCounter = 0;
    
    // Arrow physics constants
    private static final double GRAVITY_ACCELERATION = 0.05f;
    private static final double AIR_RESISTANCE = 0.99;
    /**
     * This is compared against method_1027 of the arrow's velocity, both before a ricochet attempt
     * and again inside it.
     */
    private static final double MIN_VELOCITY_THRESHOLD = 0.1;
    
    /**
     * Per-arrow state owned by arrowTracking. ticksAlive counts calls after the one that created
     * the entry, and creationTime is wall-clock milliseconds read only by performCleanup.
     */
    private static class ArrowData {
        /**
         * This is fixed at first sight: teleportEnabled and the shooter crouching, both as they
         * stood at that moment.
         */
        boolean canTeleport;
        /**
         * This is set after the first hit check passes, so each arrow triggers at most one
         * teleport attempt.
         */
        boolean hasProcessedHit;
        boolean isInitialized;
        UUID shooterId;
        long creationTime;
        class_243 lastPosition;
        class_243 originalVelocity;
        int ticksAlive;
        int ricochetCount;
        double originalGravity;
        boolean hasCustomPhysics;
        
        ArrowData(boolean canTeleport, UUID shooterId, class_243 originalVelocity) {
            this.canTeleport = canTeleport;
            this.shooterId = shooterId;
            this.hasProcessedHit = false;
            this.isInitialized = false;
            this.creationTime = System.currentTimeMillis();
            this.lastPosition = class_243.field_1353;
            this.originalVelocity = originalVelocity;
            this.ticksAlive = 0;
            this.ricochetCount = 0;
            this.originalGravity = GRAVITY_ACCELERATION;
            this.hasCustomPhysics = false;
        }
    }
    
    public static void register() {
        ExampleMod.LOGGER.info("Registering Smart Arrow event handlers with proper physics...");
        
        // Handle player disconnect cleanup
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // This drops the crouch entry and every tracked arrow whose shooterId matches, in
            // whatever world that arrow is.
            UUID playerId = handler.method_32311().method_5667();
            playerCrouchStatus.remove(playerId);
            // Remove any arrows tracked for this player
            arrowTracking.entrySet().removeIf(entry -> 
                playerId.equals(entry.getValue().shooterId));
            ExampleMod.LOGGER.debug("Cleaned up data for disconnected player: {}", playerId);
        });
        
        // Track arrows with proper physics preservation
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Worlds that are not class_3218 are skipped and do not count toward cleanup.
            if (!(world instanceof class_3218 serverWorld)) return;
            
            try {
                // Update player crouch status
                for (class_3222 player : serverWorld.method_18456()) {
                    playerCrouchStatus.put(player.method_5667(), player.method_5715());
                }
                
                // Process arrows with careful physics handling
                processArrowsWithProperPhysics(serverWorld);
                
                // Cleanup
                tickCounter++;
                if (tickCounter >= 100) {
                    performCleanup();
                    tickCounter = 0;
                }
                
            } catch (Exception e) {
                // Only the message is logged, and the listener runs again on the next tick.
                ExampleMod.LOGGER.error("Error in arrow processing: {}", e.getMessage());
            }
        });
        
        ExampleMod.LOGGER.info("Smart Arrow event handlers registered with gravity fix");
    }
    
    private static void processArrowsWithProperPhysics(class_3218 world) {
        SmartArrowsConfig config = SmartArrowsConfig.getInstance();
        
        world.method_27909().forEach(entity -> {
            if (!(entity instanceof class_1667 arrow)) return;
            // Arrows skipped here are not removed from arrowTracking, so their entries wait for
            // the 60-second age check in performCleanup.
            if (arrow.method_31481() || arrow.field_6012 >= 1200) return; // 60 seconds max age
            
            handleArrowWithPhysicsPreservation(arrow, world, config);
        });
    }
    
    private static void handleArrowWithPhysicsPreservation(class_1667 arrow, 
                                                         class_3218 world, SmartArrowsConfig config) {
        try {
            UUID arrowId = arrow.method_5667();
            
            // Skip if arrow is no longer valid
            if (arrow.method_31481() || arrow.method_37908() != world) {
                // An arrow found in another world loses its entry. If it is seen again, it starts
                // over as new, with fresh counters and a fresh crouch check.
                arrowTracking.remove(arrowId);
                return;
            }
            
            // Get or create arrow data
            ArrowData arrowData = arrowTracking.get(arrowId);
            // First sight only creates the data and returns, so an arrow gets no ricochet or hit
            // logic on that tick. Arrows without a player owner are never stored and are looked up
            // again every tick.
            if (arrowData == null) {
                // New arrow - check if it's shot by a player
                class_1297 owner = arrow.method_24921();
                if (owner instanceof class_1657 player) {
                    boolean isCrouching = playerCrouchStatus.getOrDefault(player.method_5667(), false);
                    boolean canTeleport = config.teleportEnabled && isCrouching;
                    
                    // Store the original velocity for physics preservation
                    class_243 currentVelocity = arrow.method_18798();
                    
                    arrowData = new ArrowData(canTeleport, player.method_5667(), currentVelocity);
                    arrowTracking.put(arrowId, arrowData);
                    
                    ExampleMod.LOGGER.debug("Tracking arrow with preserved physics from {}", 
                        player.method_5477().getString());
                }
                return;
            }
            
            // After creation, ticksAlive 1 and 2 only record the position and 3 initialises.
            // Ricochets need 6 or more, and hit handling needs 11 or more.
            arrowData.ticksAlive++;
            
            // Get current state
            class_243 currentPos = arrow.method_19538();
            class_243 velocity = arrow.method_18798();
            
            // Skip processing if too new
            if (arrowData.ticksAlive < 3) {
                arrowData.lastPosition = currentPos;
                return;
            }
            
            // Initialize tracking
            if (!arrowData.isInitialized) {
                arrowData.isInitialized = true;
                arrowData.lastPosition = currentPos;
            }
            
            // Check for ricochet opportunity (before any physics interference)
            if (config.ricochetEnabled && 
                arrowData.ricochetCount < config.maxRicochets &&
                velocity.method_1027() > MIN_VELOCITY_THRESHOLD &&
                arrowData.ticksAlive > 5) {
                
                // A successful bounce returns before the hit check and before lastPosition is
                // updated at the end.
                if (attemptRicochetWithPhysicsPreservation(arrow, arrowData, world, config)) {
                    return; // Successfully ricocheted, don't handle as normal hit
                }
            }
            
            // Check for normal arrow hit (only if not ricocheting)
            boolean hasStoppedMoving = velocity.method_1027() < 0.001;
            // This also needs field_6012 above 20, alongside ticksAlive above 10 below. ticksAlive
            // starts at first sight, so the two counts can differ.
            boolean isStuck = arrow.field_6012 > 20 && hasStoppedMoving;
            boolean hasHit = isStuck && !arrowData.hasProcessedHit;
            
            if (hasHit && arrowData.ticksAlive > 10) {
                handleArrowHitWithPhysicsCheck(arrow, arrowData, world, config);
                // This is set even when no teleport happens, so the hit path runs at most once per
                // tracked arrow.
                arrowData.hasProcessedHit = true;
            }
            
            // Update tracking
            arrowData.lastPosition = currentPos;
            
        } catch (Exception e) {
            // Dropping the entry means the arrow, if it still exists, is treated as new on the
            // next tick.
            ExampleMod.LOGGER.error("Error processing arrow with physics: {}", e.getMessage());
            // Remove problematic arrow tracking
            arrowTracking.remove(arrow.method_5667());
        }
    }
    
    private static boolean attemptRicochetWithPhysicsPreservation(class_1667 arrow, 
                                                                ArrowData arrowData, class_3218 world, 
                                                                SmartArrowsConfig config) {
        try {
            class_243 velocity = arrow.method_18798();
            class_243 pos = arrow.method_19538();
            
            // This repeats the caller's speed check so the method also holds when called on its
            // own.
            if (velocity.method_1027() < MIN_VELOCITY_THRESHOLD) return false; // Too slow
            
            class_243 direction = velocity.method_1029();
            // The ray runs from the current position to half of direction ahead, so only surfaces
            // that close are tested.
            class_243 nextPos = pos.method_1019(direction.method_1021(0.5)); // Look ahead
            
            // Raycast to find potential hit
            class_3965 hitResult = world.method_17742(new class_3959(
                pos, nextPos,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                arrow
            ));
            
            // Any result whose type is not field_1332 means no bounce.
            if (hitResult.method_17783() != class_239.class_240.field_1332) {
                return false;
            }
            
            class_243 hitNormal = class_243.method_24954(hitResult.method_17780().method_62675());
            
            // Calculate angle between velocity and surface
            double dotProduct = Math.abs(direction.method_1026(hitNormal));
            // Clamping keeps Math.acos in its domain, since an input just over 1 would give NaN
            // and fail every comparison below. With the absolute value, the angle lies between 0
            // and 90 degrees.
            double angle = Math.toDegrees(Math.acos(Math.max(0, Math.min(1, dotProduct))));
            
            // A bounce needs an angle above 90 minus the threshold. At 15 the cutoff is 75, so a
            // dot of 0.2 (acos gives 78.5 degrees) bounces, while a head-on dot of 1 (0 degrees)
            // does not.
            if (angle > (90.0 - config.ricochetAngleThreshold)) {
                // Calculate reflection while preserving Minecraft physics
                class_243 reflected = calculateProperReflection(velocity, hitNormal);
                
                // Apply reflection while preserving arrow physics state
                applyReflectionWithPhysicsPreservation(arrow, reflected, arrowData);
                
                // The count rises even when applyReflectionWithPhysicsPreservation applied nothing
                // because the result was too small.
                arrowData.ricochetCount++;
                ExampleMod.LOGGER.info("Arrow ricocheted with preserved physics! Count: {}/{}", 
                    arrowData.ricochetCount, config.maxRicochets);
                return true;
            }
            
            return false;
            
        } catch (Exception e) {
            ExampleMod.LOGGER.error("Error in ricochet with physics preservation: {}", e.getMessage());
            return false;
        }
    }
    
/**
 * This scales the reflected vector by 0.85, then adds 0.1 times min(0, incoming field_1351) to
 * field_1351. An incoming -0.5 adds -0.05, and any non-negative value adds nothing.
 */
private static class_243 calculateProperReflection(class_243 velocity, class_243 hitNormal) {
    // Use proper reflection calculation with slight energy loss
    class_243 reflected = velocity.method_1020(hitNormal.method_1021(2 * velocity.method_1026(hitNormal)));
    
    // Apply realistic energy loss (Minecraft arrows don't bounce perfectly)
    double energyRetention = 0.85; // Arrow loses some energy on bounce
    
    // Preserve downward momentum if arrow was falling
    double originalDownwardMomentum = Math.min(0, velocity.field_1351);
    
    // Apply energy loss
    class_243 scaledReflection = reflected.method_1021(energyRetention);
    
    // Preserve some downward velocity to maintain gravity behavior
    return new class_243(
        scaledReflection.field_1352,
        scaledReflection.field_1351 + (originalDownwardMomentum * 0.1), // Preserve 10% of downward momentum
        scaledReflection.field_1350
    );
}
    
    /**
     * This does nothing when method_1027 of the new velocity is 0.01 or less. Otherwise it sets
     * the velocity, sets field_6037, and moves the arrow 0.05 along method_1029 of the new
     * velocity.
     */
    private static void applyReflectionWithPhysicsPreservation(class_1667 arrow, 
                                                             class_243 newVelocity, ArrowData arrowData) {
        // Apply the new velocity carefully
        if (newVelocity.method_1027() > 0.01) {
            // This is read before method_18799 so the debug line can log the before and after
            // values.
            double oldSpeed = arrow.method_18798().method_1033();
            arrow.method_18799(newVelocity);
            arrow.field_6037 = true;
            
            // Preserve the arrow's position slightly away from the hit surface
            class_243 currentPos = arrow.method_19538();
            class_243 adjustedPos = currentPos.method_1019(newVelocity.method_1029().method_1021(0.05));
            arrow.method_33574(adjustedPos);
            
            // Mark that this arrow has been modified
            arrowData.hasCustomPhysics = true;
            
            ExampleMod.LOGGER.debug("Applied reflection: velocity {} -> {}", 
                oldSpeed, newVelocity.method_1033());
        }
    }
    
    private static void handleArrowHitWithPhysicsCheck(class_1667 arrow, 
                                                     ArrowData arrowData, class_3218 world, 
                                                     SmartArrowsConfig config) {
        try {
            class_1297 owner = arrow.method_24921();
            // Only class_3222 owners go on. teleportEnabled is checked again, so switching
            // teleport off after the shot cancels the teleport.
            if (!(owner instanceof class_3222 player)) return;
            
            if (arrowData.canTeleport && config.teleportEnabled) {
                // Schedule teleportation on the server thread
                class_243 arrowPos = arrow.method_19538();
                // The position was captured before scheduling, so the deferred task uses where the
                // arrow rested at detection even if the arrow moves afterwards.
                world.method_8503().execute(() -> {
                    // The player is re-checked when the task runs, since they may have been
                    // removed or changed worlds in between.
                    if (!player.method_31481() && player.method_37908() == world) {
                        // Find safe teleport location
                        class_243 teleportPos = findSafeTeleportLocation(world, arrowPos);
                        if (teleportPos != null) {
                            player.method_6082(teleportPos.field_1352, teleportPos.field_1351, teleportPos.field_1350, true);
                            ExampleMod.LOGGER.info("Player {} teleported to arrow location: {}", 
                                player.method_5477().getString(), teleportPos);
                        }
                    }
                });
            }
            
        } catch (Exception e) {
            ExampleMod.LOGGER.error("Error handling arrow hit: {}", e.getMessage());
        }
    }
    
    /**
     * Returns the first candidate that passes isSafeTeleportLocation, in array order, or null when
     * none pass. For an arrow at y 64.2, the first position tried is y 65.7.
     */
    private static class_243 findSafeTeleportLocation(class_3218 world, class_243 arrowPos) {
        // Try positions around the arrow
        class_243[] candidates = {
            arrowPos.method_1031(0, 1.5, 0),    // On top
            arrowPos.method_1031(0, 2.5, 0),    // Two blocks up
            arrowPos.method_1031(1.5, 1.5, 0),  // Side positions
            arrowPos.method_1031(-1.5, 1.5, 0),
            arrowPos.method_1031(0, 1.5, 1.5),
            arrowPos.method_1031(0, 1.5, -1.5),
            arrowPos                            // Where it is stuck, as on a flat floor
        };
        
        for (class_243 candidate : candidates) {
            if (isSafeTeleportLocation(world, candidate)) {
                return candidate;
            }
        }
        
        return null; // No safe location found
    }
    
    /**
     * Accepts pos when the block below blockPos is not method_26215 while blockPos and the block
     * above it are, and y is more than 10 above method_31607 and under 300. Any exception returns
     * false.
     */
    private static boolean isSafeTeleportLocation(class_1937 world, class_243 pos) {
        try {
            class_2338 blockPos = class_2338.method_49638(pos);
            class_2338 below = blockPos.method_10074();
            class_2338 above = blockPos.method_10084();
            
            // Check for solid ground below
            boolean solidBelow = !world.method_8320(below).method_26215();
            
            // Check for air space at feet and head level
            boolean airAtFeet = world.method_8320(blockPos).method_26215();
            boolean airAtHead = world.method_8320(above).method_26215();
            
            // Check for no void
            boolean notInVoid = pos.field_1351 > world.method_31607() + 10;
            
            // Check for reasonable height
            boolean notTooHigh = pos.field_1351 < 300;
            
            return solidBelow && airAtFeet && airAtHead && notInVoid && notTooHigh;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Age is wall-clock time since creationTime, so an entry whose arrow is still flying is
     * dropped too. If that arrow is seen again, it is tracked as new.
     */
    private static void performCleanup() {
        try {
            long currentTime = System.currentTimeMillis();
            arrowTracking.entrySet().removeIf(entry -> {
                ArrowData data = entry.getValue();
                return (currentTime - data.creationTime) > 60000; // 60 seconds max
            });
            
            ExampleMod.LOGGER.debug("Physics cleanup completed. Tracking {} arrows", arrowTracking.size());
        } catch (Exception e) {
            ExampleMod.LOGGER.error("Error during cleanup: {}", e.getMessage());
        }
    }
}
