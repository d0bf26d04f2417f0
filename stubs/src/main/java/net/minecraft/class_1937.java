package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's world (intermediary class_1937): a set of solid blocks, all else air, with its bottom at Y -64. */
public class class_1937 {
    /** The face that a segment moving along x, y or z meets, moving up the axis ([0]) or down it ([1]). */
    private static final class_2350[][] FACES = {
        {class_2350.field_11039, class_2350.field_11034}, {class_2350.field_11033, class_2350.field_11036}, {class_2350.field_11043, class_2350.field_11035}};
    private final Set<class_2338> solid = new HashSet<>();
    private final MinecraftServer server;

    public class_1937(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public int method_31607() {
        return -64;
    }

    public void method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) solid.remove(pos); else solid.add(pos);
    }

    public class_2680 method_8320(class_2338 pos) {
        return solid.contains(pos) ? class_2680.STONE : class_2680.AIR;
    }

    /** Walks the segment block by block and answers the first face of a solid block that it enters, or a miss at its end. */
    public class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750(), move = context.method_17747().method_1020(start);
        double[] from = {start.field_1352, start.field_1351, start.field_1350}, step = {move.field_1352, move.field_1351, move.field_1350};
        int[] block = {(int) Math.floor(from[0]), (int) Math.floor(from[1]), (int) Math.floor(from[2])};
        while (true) {
            int axis = -1;
            double t = 1;
            for (int i = 0; i < 3; i++) {
                double boundary = step[i] > 0 ? block[i] + 1 : block[i];
                if (step[i] != 0 && (boundary - from[i]) / step[i] <= t) {
                    t = (boundary - from[i]) / step[i];
                    axis = i;
                }
            }
            if (axis < 0) return new class_3965(null, context.method_17747());
            boolean up = step[axis] > 0;
            block[axis] += up ? 1 : -1;
            if (solid.contains(new class_2338(block[0], block[1], block[2]))) {
                double[] hit = {from[0] + step[0] * t, from[1] + step[1] * t, from[2] + step[2] * t};
                hit[axis] = up ? block[axis] : block[axis] + 1;
                return new class_3965(FACES[axis][up ? 0 : 1], new class_243(hit[0], hit[1], hit[2]));
            }
        }
    }
}
