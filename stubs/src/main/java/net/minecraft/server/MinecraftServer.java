package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

/** Stand-in for Minecraft's server: one world, and tasks queued for its next tick. */
public class MinecraftServer {
    private final class_3218 overworld = new class_3218(this);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_3218 method_30002() {
        return overworld;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Ticks the world's entities, fires Fabric's END_WORLD_TICK for it, then runs the queued tasks. */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        overworld.method_18765(shouldKeepTicking);
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(overworld);
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
