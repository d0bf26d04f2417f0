package net.minecraft;

/** Stand-in for Minecraft's block state (intermediary class_2680): the stand-in world knows air and one solid block. */
public class class_2680 {
    public static final class_2680 AIR = new class_2680(true), STONE = new class_2680(false);
    private final boolean air;

    private class_2680(boolean air) {
        this.air = air;
    }

    public boolean method_26215() {
        return air;
    }
}
