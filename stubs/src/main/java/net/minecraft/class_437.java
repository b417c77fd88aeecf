// Stand-in for the game's screen (the game comes only from its maker): buttons that draw their
// labels and are pressed by a left click on them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public int field_22789;
    public int field_22790;
    public class_310 field_22787;
    public class_327 field_22793;
    final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
    }

    protected void method_25426() {
    }

    protected void method_37063(class_4185 button) {
        buttons.add(button);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 b : buttons)
            context.method_25300(field_22793, b.label.text(), b.x + b.width / 2, b.y + (b.height - 8) / 2, 0xFFFFFF);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_4185 b : buttons) {
            if (button == 0 && mouseX >= b.x && mouseX < b.x + b.width && mouseY >= b.y && mouseY < b.y + b.height) {
                b.onPress.accept(b);
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    /** Removed: another screen, or none, has replaced this one. */
    public void method_25432() {
    }

    /** Close: the client's screen becomes none. */
    public void method_25419() {
        field_22787.method_1507(null);
    }
}
