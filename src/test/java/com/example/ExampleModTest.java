package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ExampleModTest {
    @Test
    void startRunsBothEntryPointsAndTheMixinLogsEachArrowOnce() {
        assertTrue(Host.start().contains("Smart Arrows mod initialized successfully!"));
        assertTrue(Host.run("key", "tick 1", "render").contains("text 160 10 #FFFFFF Smart Arrows"));

        String flight = Host.run("shoot 0.5 64 0.5 0 0 1", "tick 40");
        assertTrue(flight.contains("DEBUG smartarrows - Tracking arrow with preserved physics from Player"));
        assertEquals(1, flight.split("Smart Arrow created by: Player", -1).length - 1);
    }
}
