package net.minecraft;

/** Stand-in for Minecraft's arrow (intermediary class_1667): it flies, slows, falls, and sticks at the first block face it meets. */
public class class_1667 extends class_1297 {
    private final class_1297 owner;
    private boolean inGround;

    public class_1667(class_1937 world, class_1297 owner) {
        super(world, "Arrow");
        this.owner = owner;
    }

    public class_1297 method_24921() {
        return owner;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (inGround) return;
        class_243 pos = method_19538();
        class_3965 hit = method_37908().method_17742(new class_3959(pos, pos.method_1019(method_18798()),
            class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        inGround = hit.method_17783() == class_239.class_240.field_1332;
        method_33574(hit.method_17784());
        method_18799(inGround ? class_243.field_1353 : method_18798().method_1021(0.99).method_1031(0, -0.05, 0));
    }
}
