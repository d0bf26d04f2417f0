package net.minecraft;

/** Stand-in for Minecraft's raycast request (intermediary class_3959): the segment to trace; every solid block is a full cube. */
public class class_3959 {
    private final class_243 start, end;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluids, class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    public class_243 method_17750() {
        return start;
    }

    public class_243 method_17747() {
        return end;
    }

    /** COLLIDER. */
    public enum class_3960 { field_17558 }

    /** NONE. */
    public enum class_242 { field_1348 }
}
