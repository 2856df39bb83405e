package net.minecraft;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

// Stand-in for Minecraft's DrawContext: writes each text it draws as a line, where it lands on the screen.
public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    public final StringBuilder frame = new StringBuilder();
    public boolean blurred;

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 == 0) return; // Fully transparent: nothing shows
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        frame.append(String.format("\"%s\" at (%.1f, %.1f) scale %.2f color %08X%n", text, at.x, at.y, matrices.m00(), color));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_51433(textRenderer, text.string(), centerX - textRenderer.method_1727(text.string()) / 2, y, color, true);
    }
}
