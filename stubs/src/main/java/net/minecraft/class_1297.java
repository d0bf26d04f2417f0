package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's entity (intermediary class_1297): position, velocity, UUID, name, age, crouching, removed. */
public class class_1297 {
    public int field_6012;
    public boolean field_6037;
    private final class_1937 world;
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private class_243 pos = class_243.field_1353, velocity = class_243.field_1353;
    private boolean sneaking, removed;

    public class_1297(class_1937 world, String name) {
        this.world = world;
        this.name = name;
    }

    public void method_5773() {
        field_6012++;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_243 method_19538() {
        return pos;
    }

    public void method_33574(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }
}
