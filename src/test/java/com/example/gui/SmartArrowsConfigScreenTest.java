package com.example.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.Host;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SmartArrowsConfigScreenTest {
    @BeforeAll
    static void start() {
        Host.start();
    }

    @Test
    void gOpensTheScreenOnceForAllPressesSinceTheLastTick() {
        assertTrue(Host.run("render").contains("No screen is open"));
        assertTrue(Host.run("key", "key", "tick 1", "render").contains("Smart Arrows"));
        assertTrue(Host.run("key", "tick 1", "click Cancel", "tick 1", "render").contains("No screen is open"));
    }

    @Test
    void theScreenTogglesSlidesSavesAndCancels() throws Exception {
        Host.run("key", "tick 1");
        assertEquals("""
            fill 0 0 320 240 #AA000000
            text 160 10 #FFFFFF Smart Arrows
            text 160 200 #AAAAAA Press G to toggle
            fill 20 40 300 60 #FF404040
            text 160 46 #FFFFFF Ricochet: ON
            fill 20 65 300 85 #FF404040
            text 160 71 #FFFFFF Angle: 15°
            fill 20 90 300 110 #FF404040
            text 160 96 #FFFFFF Max Bounces: 3
            fill 20 115 300 135 #FF404040
            text 160 121 #FFFFFF Teleport: ON
            fill 20 150 155 170 #FF404040
            text 87 156 #FFFFFF Save
            fill 165 150 300 170 #FF404040
            text 232 156 #FFFFFF Cancel
            """, Host.run("render"));

        String off = Host.run("click Ricochet", "slide Angle 1", "render");
        assertTrue(off.contains("Ricochet: OFF") && off.contains("#A0A0A0 Angle: 15°") && off.contains("#A0A0A0 Max Bounces: 3"));
        String set = Host.run("click Ricochet", "slide Angle 0.5", "slide Max 0.5", "click Teleport", "render");
        assertTrue(set.contains("#FFFFFF Angle: 25°") && set.contains("#FFFFFF Max Bounces: 4") && set.contains("Teleport: OFF"));

        assertTrue(Host.run("click Save", "render").contains("No screen is open"));
        assertEquals("{\"ricochetEnabled\":true,\"ricochetAngleThreshold\":25.0,\"maxRicochets\":4,\"teleportEnabled\":false}",
            Files.readString(Path.of("run/config/smartarrows.json")).replaceAll("\\s", ""));

        assertTrue(Host.run("key", "tick 1", "slide Max 0", "click Ricochet", "click Cancel", "render").contains("No screen is open"));
        String reopened = Host.run("key", "tick 1", "render", "click Cancel");
        assertTrue(reopened.contains("Ricochet: ON") && reopened.contains("Max Bounces: 4") && reopened.contains("Teleport: OFF"));
        assertTrue(Host.run("key", "tick 1", "click Teleport", "esc", "key", "tick 1", "render", "click Cancel").contains("Teleport: OFF"));
    }
}
