package net.minecraft;

/** Stand-in for Minecraft's slider (intermediary class_357): a value from 0 to 1. */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    /** The player drags the slider to value. */
    public void method_25347(double value) {
        if (!field_22763) return;
        field_22753 = Math.max(0, Math.min(1, value));
        method_25344();
        method_25346();
    }
}
