package net.minecraft;

/** Stand-in for Minecraft's draw context (intermediary class_332): no renderer, it prints one line for each fill and each text. */
public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        System.out.printf("fill %d %d %d %d #%08X%n", x1, y1, x2, y2, argb);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int rgb) {
        System.out.printf("text %d %d #%06X %s%n", centerX, y, rgb, text.getString());
    }
}
