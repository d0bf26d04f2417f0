/*
 * Entry point for both server and client that loads the shared Smart Arrows settings, then
 * attaches the arrow tick and disconnect listeners, logging before and after.
 */
package com.example;

import com.example.config.SmartArrowsConfig;
import com.example.handler.ArrowEventHandler;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExampleMod implements ModInitializer {
    public static final String MOD_ID = "smartarrows";
    /**
     * MOD_ID also names the logger that the arrow handler writes all of its messages through.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Smart Arrows mod...");
        
        // Initialize configuration
        SmartArrowsConfig.getInstance().load();
        
        // Register event handlers
        ArrowEventHandler.register();
        
        LOGGER.info("Smart Arrows mod initialized successfully!");
    }
}
