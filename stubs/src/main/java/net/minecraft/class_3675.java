package net.minecraft;

/** Stand-in for Minecraft's input utilities (intermediary class_3675). */
public class class_3675 {
    /** Input types: KEYSYM, a keyboard key. */
    public enum class_307 { field_1668 }
}
