package net.minecraft;

/** Stand-in for Minecraft's player (intermediary class_1657). */
public abstract class class_1657 extends class_1297 {
    protected class_1657(class_1937 world, String name) {
        super(world, name);
    }

    /**
     * Always moves and answers true, unlike Minecraft, which can refuse a teleport.
     */
    public boolean method_6082(double x, double y, double z, boolean particles) {
        method_33574(new class_243(x, y, z));
        return true;
    }
}
