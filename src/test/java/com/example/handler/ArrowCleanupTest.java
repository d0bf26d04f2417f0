package com.example.handler;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.Host;
import org.junit.jupiter.api.Test;

class ArrowCleanupTest {
    @Test
    void trackingIsSweptEvery100TicksAndALeavingPlayerIsForgotten() {
        Host.start();
        assertFalse(Host.run("tick 99").contains("Physics cleanup completed"));
        assertTrue(Host.run("tick 1").contains("Physics cleanup completed. Tracking 0 arrows"));

        Host.run("fill 5 60 0 5 64 20", "sneak on", "shoot 0.5 64 0.5 1 0 0", "tick 2");
        String left = Host.run("leave", "tick 30");
        assertTrue(left.matches("(?s).*Cleaned up data for disconnected player: [0-9a-f-]{36}\\R.*"));
        assertFalse(left.contains("teleported") || left.contains("Player at"));
    }
}
