// Stand-in for the game's client (the game comes only from its maker): the one instance with its
// window, options, player, screen and text renderer, and the tick and frame that the host drives.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static class_310 instance;

    /** The player, null outside a world. */
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    /** The current screen, null when none is open. */
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(640, 360);

    public static class_310 method_1551() {
        if (instance == null)
            instance = new class_310();
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * Removes the current screen, makes this one current and, as the game does when it opens one,
     * sizes and initialises it.
     */
    public void method_1507(class_437 screen) {
        if (field_1755 != null)
            field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22789 = window.method_4486();
            screen.field_22790 = window.method_4502();
            screen.field_22793 = field_1772;
            screen.buttons.clear();
            screen.method_25426();
        }
    }

    /** One client tick: the player's hurt time goes down by one, then the end-of-tick listeners run. */
    public void tick() {
        if (field_1724 != null && field_1724.field_6235 > 0)
            field_1724.field_6235--;
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners)
            listener.onEndTick(this);
    }

    /** One frame with the mouse at x, y: the HUD, then the current screen; returns what was drawn. */
    public class_332 render(int mouseX, int mouseY) {
        class_332 context = new class_332();
        for (HudRenderCallback hud : HudRenderCallback.EVENT.listeners)
            hud.onHudRender(context, new class_9779());
        if (field_1755 != null)
            field_1755.method_25394(context, mouseX, mouseY, 0);
        return context;
    }
}
