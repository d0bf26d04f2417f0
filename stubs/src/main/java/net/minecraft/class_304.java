package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's key binding (intermediary class_304): counts the presses of its key until they are taken. */
public class class_304 {
    /** The bindings the game listens to; Fabric's KeyBindingHelper adds to it. */
    public static final List<class_304> KEYS = new ArrayList<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** The key with this code was pressed. */
    public static void onKeyPressed(int code) {
        KEYS.stream().filter(key -> key.code == code).forEach(key -> key.timesPressed++);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
