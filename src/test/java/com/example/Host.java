package com.example;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Consumer;
import host.Launcher;

/** Drives the stand-in host as a user does: console lines in, printed lines out. One start per test class. */
public final class Host {
    private static Consumer<String> game;

    /** Starts the host with no settings file; answers what the start printed. */
    public static String start() {
        return capture(() -> {
            Files.deleteIfExists(Path.of("run/config/smartarrows.json"));
            game = Launcher.start();
        });
    }

    public static String run(String... lines) {
        return capture(() -> {
            for (String line : lines) game.accept(line);
        });
    }

    /** The numbers (position, then velocity) of the last line that starts with name: "Player", or "Arrow" for the newest. */
    public static double[] last(String output, String name) {
        String line = output.lines().filter(l -> l.startsWith(name)).reduce((a, b) -> b).orElseThrow();
        return Arrays.stream(line.substring(line.indexOf(" at ") + 4).replace("moving ", "").split(" ")).mapToDouble(Double::parseDouble).toArray();
    }

    private interface Step {
        void run() throws Exception;
    }

    private static String capture(Step step) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, UTF_8));
        try {
            step.run();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            System.setOut(out);
        }
        String text = buffer.toString(UTF_8);
        out.print(text);
        return text;
    }
}
