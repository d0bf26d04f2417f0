package com.example.handler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.Host;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArrowEventHandlerTest {
    @BeforeAll
    static void start() {
        Host.start();
    }

    private static double[] velocity(String output) {
        return Arrays.copyOfRange(Host.last(output, "Arrow"), 3, 6);
    }

    @Test
    void glancingHitsRicochetUpToMaxBounces() {
        // A wall at x 5, and from z 100 on a corridor with a second wall at x 3.
        Host.run("fill 5 0 0 5 70 500", "fill 3 0 100 3 70 500");
        double[] before = velocity(Host.run("shoot 3.93 64 0.5 0.15 0 1", "tick 6"));
        String bounce = Host.run("tick 1");
        double x = before[0] * 0.99, y = before[1] * 0.99 - 0.05, z = before[2] * 0.99;
        assertArrayEquals(new double[] {-x * 0.85, y * 0.85 + y * 0.1, z * 0.85}, velocity(bounce), 0.002);
        assertTrue(bounce.contains("ricocheted with preserved physics! Count: 1/3"));

        String steep = Host.run("shoot -5.5 64 50.5 1 0 0", "tick 30");
        assertFalse(steep.contains("ricocheted"));
        assertArrayEquals(new double[] {0, 0, 0}, velocity(steep));

        String corridor = Host.run("shoot 4.3 64 100.5 0.1 0 1", "tick 80");
        assertTrue(corridor.contains("Count: 3/3"));
        String once = Host.run("key", "tick 1", "slide Max 0", "shoot 4.3 64 300.5 0.1 0 1", "tick 80", "click Cancel");
        assertTrue(once.contains("Count: 1/1") && !once.contains("Count: 2/"));
        assertArrayEquals(new double[] {0, 0, 0}, velocity(once));

        String off = Host.run("key", "tick 1", "click Ricochet", "shoot 3.93 64 200.5 0.15 0 1", "tick 30", "click Cancel");
        assertFalse(off.contains("ricocheted"));
        assertArrayEquals(new double[] {0, 0, 0}, velocity(off));
    }

    @Test
    void crouchingShotsTeleportTheShooterToTheFirstSafePlace() {
        Host.run("fill 5 60 -40 5 64 -20", "fill -10 59 -80 10 59 -60", "sneak on");
        String landed = Host.run("shoot 0.5 64 -30.5 1 0 0", "tick 30");
        double[] player = Host.last(landed, "Player"), arrow = Host.last(landed, "Arrow");
        assertArrayEquals(new double[] {arrow[0], arrow[1] + 1.5, arrow[2]}, Arrays.copyOf(player, 3), 0.002);
        assertTrue(landed.contains("Player Player teleported to arrow location"));

        assertFalse(Host.run("shoot 0.5 64 -25.5 1 0 0", "tick 1", "key", "tick 1", "click Teleport", "tick 30", "click Cancel").contains("teleported"));
        assertTrue(Host.run("shoot 0.5 62 -70.5 0 -1 0", "tick 30").contains("teleported to arrow location: (0.5, 60.0, -70.5)"));
        assertFalse(Host.run("fill -10 -60 -80 10 -60 -60", "shoot 0.5 -58 -70.5 0 -1 0", "tick 30").contains("teleported"));
        assertFalse(Host.run("sneak off", "shoot 0.5 64 -35.5 1 0 0", "tick 30").contains("teleported"));
    }
}
