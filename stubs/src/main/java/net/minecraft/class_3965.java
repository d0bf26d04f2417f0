package net.minecraft;

/** Stand-in for Minecraft's block hit result (intermediary class_3965). */
public class class_3965 extends class_239 {
    private final class_2350 side;

    /** A hit on the given face at pos; with no face, a miss that ends at pos. */
    public class_3965(class_2350 side, class_243 pos) {
        super(pos);
        this.side = side;
    }

    public class_2350 method_17780() {
        return side;
    }

    @Override
    public class_240 method_17783() {
        return side == null ? class_240.field_1333 : class_240.field_1332;
    }
}
