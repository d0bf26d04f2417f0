package com.example.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class SmartArrowsConfigTest {
    private final SmartArrowsConfig config = SmartArrowsConfig.getInstance();
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("smartarrows.json");

    private List<Object> values() {
        return List.of(config.ricochetEnabled, config.ricochetAngleThreshold, config.maxRicochets, config.teleportEnabled);
    }

    private void change(boolean ricochet, double angle, int bounces, boolean teleport) {
        config.ricochetEnabled = ricochet;
        config.ricochetAngleThreshold = angle;
        config.maxRicochets = bounces;
        config.teleportEnabled = teleport;
    }

    @Test
    void savedValuesComeBackOverChangedOnes() {
        change(false, 30.0, 6, false);
        config.save();
        change(true, 10.0, 2, true);
        config.load();
        assertEquals(List.of(false, 30.0, 6, false), values());
    }

    @Test
    void noFileOrABrokenOneGivesTheDefaults() throws Exception {
        Files.deleteIfExists(file);
        change(false, 30.0, 6, false);
        config.load();
        assertEquals(List.of(true, 15.0, 3, true), values());

        Files.createDirectories(file.getParent());
        Files.writeString(file, "{ not json");
        change(false, 30.0, 6, false);
        config.load();
        assertEquals(List.of(true, 15.0, 3, true), values());
    }
}
