// Stand-in for the game's draw context (the game comes only from its maker). Not a renderer: it
// records each text in screen coordinates through its matrix stack, for the host and the tests.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    public record Text(String text, float x, float y, float scale, int color) {
    }

    public final List<Text> texts = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /** Fills are not recorded. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        Vector2f at = matrices.transformPosition(new Vector2f(x, y));
        texts.add(new Text(text, at.x, at.y, matrices.m00(), color));
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }
}
