package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1667;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the game itself: one integrated world (server and client) with the player "Player",
 * driven by console lines in place of the player's mouse and keyboard. Creating it starts the mod's
 * entry points, as fabric.mod.json names them.
 */
public class Game implements Consumer<String> {
    private final MinecraftServer server = new MinecraftServer();
    private final class_3218 world = server.method_30002();
    private final class_310 client = new class_310();
    private final class_3222 player = new class_3222(world, "Player");
    private final List<class_1667> arrows = new ArrayList<>();

    public Game(JsonObject mod) throws ReflectiveOperationException {
        player.method_33574(new class_243(0.5, 64, 0.5));
        world.method_8649(player);
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement entry : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(entry)).onInitialize();
        for (JsonElement entry : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(entry)).onInitializeClient();
    }

    private Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString(), true, getClass().getClassLoader()).getConstructor().newInstance();
    }

    @Override
    public void accept(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "fill" -> {
                    int[] n = new int[6];
                    for (int i = 0; i < 6; i++) n[i] = Integer.parseInt(words[i + 1]);
                    for (int x = Math.min(n[0], n[3]); x <= Math.max(n[0], n[3]); x++)
                        for (int y = Math.min(n[1], n[4]); y <= Math.max(n[1], n[4]); y++)
                            for (int z = Math.min(n[2], n[5]); z <= Math.max(n[2], n[5]); z++)
                                world.method_8501(new class_2338(x, y, z), class_2680.STONE);
                }
                case "sneak" -> player.method_5660(words[1].equals("on"));
                case "shoot" -> {
                    class_1667 arrow = new class_1667(world, player);
                    arrow.method_33574(vector(words, 1));
                    arrow.method_18799(vector(words, 4));
                    world.method_8649(arrow);
                    arrows.add(arrow);
                }
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        server.method_3748(() -> true);
                        client.method_1574();
                    }
                    if (!player.method_31481()) show("Player", player);
                    for (int i = 0; i < arrows.size(); i++) show("Arrow " + (i + 1), arrows.get(i));
                }
                case "key" -> class_304.onKeyPressed(71);
                case "esc" -> client.field_1755.method_25404(256, 0, 0);
                case "click" -> ((class_4185) widget(words[1])).method_25306();
                case "slide" -> ((class_357) widget(words[1])).method_25347(Double.parseDouble(words[2]));
                case "render" -> {
                    if (client.field_1755 == null) System.out.println("No screen is open");
                    else client.field_1755.method_25394(new class_332(), 0, 0, 0);
                }
                case "leave" -> new class_3244(server, player).onDisconnected();
                default -> System.out.println("Unknown command: " + words[0]);
            }
        } catch (RuntimeException e) {
            System.out.println("Cannot do '" + line + "': " + e);
        }
    }

    private static class_243 vector(String[] words, int from) {
        return new class_243(Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }

    private class_339 widget(String text) {
        return client.field_1755.method_25396().stream().filter(w -> w.method_25369().getString().startsWith(text)).findFirst().orElseThrow();
    }

    private static void show(String name, class_1297 entity) {
        class_243 p = entity.method_19538(), v = entity.method_18798();
        System.out.printf(Locale.ROOT, "%s at %.3f %.3f %.3f moving %.3f %.3f %.3f%n", name, p.field_1352, p.field_1351, p.field_1350, v.field_1352, v.field_1351, v.field_1350);
    }
}
