package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's server world (intermediary class_3218): its entities, players among them, ticked in turn. */
public class class_3218 extends class_1937 {
    private final List<class_1297> entities = new ArrayList<>();

    public class_3218(MinecraftServer server) {
        super(server);
    }

    public List<class_3222> method_18456() {
        return entities.stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }

    public Iterable<class_1297> method_27909() {
        return entities;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    /** Drops removed entities, then ticks the others. */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        entities.removeIf(class_1297::method_31481);
        List.copyOf(entities).forEach(class_1297::method_5773);
    }
}
