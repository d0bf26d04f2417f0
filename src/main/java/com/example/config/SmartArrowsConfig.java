package com.example.config;

import com.example.ExampleMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, shared by every part of it and kept as JSON in smartarrows.json in the config
 * folder.
 */
public class SmartArrowsConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final SmartArrowsConfig INSTANCE = new SmartArrowsConfig();

    public boolean ricochetEnabled = true;
    public double ricochetAngleThreshold = 15.0;
    public int maxRicochets = 3;
    public boolean teleportEnabled = true;

    public static SmartArrowsConfig getInstance() {
        return INSTANCE;
    }

    private static Path getConfigFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("smartarrows.json");
    }

    /**
     * Sets every field from the file, or back to the defaults when there is no file or it cannot be
     * read.
     */
    public void load() {
        SmartArrowsConfig loaded = new SmartArrowsConfig();
        Path file = getConfigFile();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                SmartArrowsConfig read = GSON.fromJson(reader, SmartArrowsConfig.class);
                if (read != null) loaded = read;
            } catch (Exception e) {
                ExampleMod.LOGGER.error("Failed to load config: {}", e.getMessage());
            }
        }
        ricochetEnabled = loaded.ricochetEnabled;
        ricochetAngleThreshold = loaded.ricochetAngleThreshold;
        maxRicochets = loaded.maxRicochets;
        teleportEnabled = loaded.teleportEnabled;
    }

    public void save() {
        try {
            Path file = getConfigFile();
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (Exception e) {
            ExampleMod.LOGGER.error("Failed to save config: {}", e.getMessage());
        }
    }
}
