/*
 * Lets the player place and size the HUD readout by dragging a preview of it. Rendering draws a
 * fixed sample message at the configured position and scale, with a border and eight handles. A
 * left press on a handle starts a resize and a press inside the border starts a move; drag events
 * then write scale or hudX/hudY straight into the shared config, and release saves it. A position
 * of -1 is resolved with the same formula JumpResetHud uses, so the preview sits where the readout
 * will. The GLFW cursors made in init follow the hover target and are destroyed on removal.
 */
package com.tortevex.jumpresetnotifier.client;

import com.tortevex.jumpresetnotifier.config.ConfigManager;
import com.tortevex.jumpresetnotifier.config.JumpResetConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class JumpResetConfigScreen extends class_437 {
    /**
     * Screen that Done switches back to; the key binding passes null, and ModMenu passes its own
     * screen.
     */
    private final class_437 parent;
    /**
     * Set by a left press and cleared on release; each press sets at most one of dragging and
     * resizing, because the handle check returns before the body check.
     */
    private boolean dragging = false;
    private boolean resizing = false;
    /**
     * Press point minus the content's top-left, so a move keeps the grab point under the cursor
     * instead of snapping the corner to it.
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;
    /**
     * Scale and mouse-to-centre distance captured at press; each drag event multiplies
     * initialScale by how much that distance has grown or shrunk since then.
     */
    private double initialScale = 1.0;
    private double initialMouseDist = 0.0;

    @SuppressWarnings("deprecation")
    public JumpResetConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Jump Reset Configuration"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Writes the -1 sentinels, which render and the HUD turn into centred and bottom-anchored
        // positions, and saves at once, whereas drags save only on release.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), button -> {
            JumpResetConfig config = ConfigManager.getConfig();
            config.hudX = -1; // Center default
            config.hudY = -1; // Bottom default
            config.scale = 1.0f;
            ConfigManager.save();
        }).method_46434(this.field_22789 / 2 - 105, this.field_22790 - 30, 100, 20).method_46431());

        // Reset sits 105 px left of centre and Done 5 px right, leaving a 10 px gap between the
        // two 100 px buttons.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> {
            this.field_22787.method_1507(parent);
        }).method_46434(this.field_22789 / 2 + 5, this.field_22790 - 30, 100, 20).method_46431());

        // Init runs again when the window is resized; the cursors made the first time are kept.
        if (arrowCursor != 0)
            return;

        // Initialize Cursors (GLFW standard cursor shapes). The arrow stands in for the diagonal
        // shapes, for which GLFW returns no cursor on some platforms.
        hResizeCursor = GLFW.glfwCreateStandardCursor(GLFW.GLFW_HRESIZE_CURSOR);
        vResizeCursor = GLFW.glfwCreateStandardCursor(GLFW.GLFW_VRESIZE_CURSOR);
        nwseResizeCursor = GLFW.glfwCreateStandardCursor(GLFW.GLFW_ARROW_CURSOR);
        neswResizeCursor = GLFW.glfwCreateStandardCursor(GLFW.GLFW_ARROW_CURSOR);
        arrowCursor = GLFW.glfwCreateStandardCursor(GLFW.GLFW_ARROW_CURSOR);
        handCursor = GLFW.glfwCreateStandardCursor(GLFW.GLFW_HAND_CURSOR);
    }

    /**
     * GLFW cursor handles are created in the first init and destroyed when the screen is removed,
     * whether by Esc or by Done.
     */
    private long hResizeCursor, vResizeCursor, nwseResizeCursor, neswResizeCursor, arrowCursor, handCursor;
    /**
     * Last handle passed to glfwSetCursor; starting at 0 makes the first setCursor call always
     * reach GLFW.
     */
    private long currentCursor = 0;

    @Override
    @SuppressWarnings("deprecation")
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Called first so the preview, border and handles are drawn over what super draws.
        super.method_25394(context, mouseX, mouseY, delta);

        JumpResetConfig config = ConfigManager.getConfig();
        // The mouse handlers measure the same sample string, and their hit areas line up with the
        // drawing only while every copy matches.
        String message = "Jump Reset: 50 ms (Preview)";
        int color = 0x55FF55;

        float scale = config.scale;
        int textWidth = this.field_22793.method_1727(message);
        int textHeight = 9;

        int x = config.hudX;
        int y = config.hudY;
        // Example: a screen 400 wide, textWidth 150 and scale 1.5 give x = (400 - 225) / 2 = 87; a
        // screen 300 high gives y = 300 - 30 - 40 = 230.
        if (x == -1)
            x = (this.field_22789 - (int) (textWidth * scale)) / 2;
        if (y == -1)
            y = this.field_22790 - (int) (20 * scale) - 40;

        int scaledWidth = (int) (textWidth * scale);
        int scaledHeight = (int) (textHeight * scale);

        // Draw Box
        context.method_51448().pushMatrix();
        // Translating before scaling makes the content grow from its top-left corner at x, y; the
        // background and text below use unscaled coordinates.
        context.method_51448().translate(x, y);
        context.method_51448().scale(scale, scale);
        // Background
        context.method_25294(-3, -3, textWidth + 3, textHeight + 2, 0x8055FF55);

        context.method_51433(this.field_22793, message, 0, 0, color | 0xFF000000, false);
        context.method_51448().popMatrix();

        // Selection border in screen coordinates around the scaled preview
        int bx = x - 3, by = y - 3, bw = scaledWidth + 6, bh = scaledHeight + 6;
        drawBorder(context, bx, by, bw, bh, 0xFFFFFFFF); // White border

        // Draw Handles (White Small Squares)
        int handleSize = 6;
        // Half the handle size, subtracted so each 6 px square is centred on its corner or edge
        // midpoint.
        int offset = handleSize / 2;

        // Corners
        drawHandle(context, bx - offset, by - offset, handleSize); // NW
        drawHandle(context, bx + bw - offset, by - offset, handleSize); // NE
        drawHandle(context, bx - offset, by + bh - offset, handleSize); // SW
        drawHandle(context, bx + bw - offset, by + bh - offset, handleSize); // SE

        // Sides
        drawHandle(context, bx + bw / 2 - offset, by - offset, handleSize); // N
        drawHandle(context, bx + bw / 2 - offset, by + bh - offset, handleSize); // S
        drawHandle(context, bx - offset, by + bh / 2 - offset, handleSize); // W
        drawHandle(context, bx + bw - offset, by + bh / 2 - offset, handleSize); // E

        // Instructions
        context.method_25300(this.field_22793, "Drag box to move | Drag white squares to scale",
                this.field_22789 / 2, 20, 0xFFFFFF);

        // Cursor Logic: set cursor based on hover, or keep the hand while dragging
        if (!resizing && !dragging) {
            // Hover updates the cursor only when no gesture is running; during a resize the cursor
            // stays as it was at press time.
            updateHoverCursor(mouseX, mouseY, bx, by, bw, bh, offset);
        }
        else if (!resizing && dragging) {
            setCursor(handCursor);
        }
    }

    /**
     * Receives border coordinates. The else-if order sets precedence: on a small box, where a
     * corner and a side point both lie within 5 px, the corner cursor wins, and the body hand
     * shows only away from every handle.
     */
    private void updateHoverCursor(int mouseX, int mouseY, int x, int y, int w, int h, int offset) {
        // Check all handles and body
        int hitDist = 5;

        // Reset to default if nothing matches
        long newCursor = arrowCursor;

        // Corners
        if (isNear(mouseX, mouseY, x, y, hitDist))
            newCursor = nwseResizeCursor;
        else if (isNear(mouseX, mouseY, x + w, y, hitDist))
            newCursor = neswResizeCursor;
        else if (isNear(mouseX, mouseY, x + w, y + h, hitDist))
            newCursor = nwseResizeCursor;
        else if (isNear(mouseX, mouseY, x, y + h, hitDist))
            newCursor = neswResizeCursor;

        // Sides
        else if (isNear(mouseX, mouseY, x + w / 2, y, hitDist))
            newCursor = vResizeCursor;
        else if (isNear(mouseX, mouseY, x + w / 2, y + h, hitDist))
            newCursor = vResizeCursor;
        else if (isNear(mouseX, mouseY, x, y + h / 2, hitDist))
            newCursor = hResizeCursor;
        else if (isNear(mouseX, mouseY, x + w, y + h / 2, hitDist))
            newCursor = hResizeCursor;

        // Body
        else if (mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h)
            newCursor = handCursor;
        else
            newCursor = arrowCursor;

        setCursor(newCursor);
    }

    /**
     * Square test, inclusive on both axes, so dist 5 gives an 11 by 11 pixel hit area.
     */
    private boolean isNear(int mx, int my, int tx, int ty, int dist) {
        return Math.abs(mx - tx) <= dist && Math.abs(my - ty) <= dist;
    }

    /**
     * Skips the GLFW call when the requested handle is already current, since render calls this
     * every frame.
     */
    private void setCursor(long cursor) {
        if (currentCursor != cursor) {
            GLFW.glfwSetCursor(class_310.method_1551().method_22683().method_4490(),
                    cursor);
            currentCursor = cursor;
        }
    }

    /**
     * The side strips run from y + 1 to y + height - 1 so they do not overlap the top and bottom
     * strips.
     */
    private void drawBorder(class_332 context, int x, int y, int width, int height, int color) {
        context.method_25294(x, y, x + width, y + 1, color); // Top
        context.method_25294(x, y + height - 1, x + width, y + height, color); // Bottom
        context.method_25294(x, y + 1, x + 1, y + height - 1, color); // Left
        context.method_25294(x + width - 1, y + 1, x + width, y + height - 1, color); // Right
    }

    /**
     * White fill, with a 1 px black outline drawn over its edge.
     */
    private void drawHandle(class_332 context, int x, int y, int size) {
        context.method_25294(x, y, x + size, y + size, 0xFFFFFFFF);
        drawBorder(context, x, y, size, size, 0xFF000000);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button starts a gesture; other buttons, and presses outside the box, go to
        // super, which handles Reset and Done. A press on the box or a handle is taken here even
        // where it overlaps a button.
        if (button == 0) {
            JumpResetConfig config = ConfigManager.getConfig();

            String message = "Jump Reset: 50 ms (Preview)";
            int textWidth = this.field_22793.method_1727(message);
            int textHeight = 9;
            float scale = config.scale;
            int x = config.hudX;
            int y = config.hudY;
            if (x == -1)
                x = (this.field_22789 - (int) (textWidth * scale)) / 2;
            if (y == -1)
                y = this.field_22790 - (int) (20 * scale) - 40;

            int scaledWidth = (int) (textWidth * scale);
            int scaledHeight = (int) (textHeight * scale);

            // x,y is top-left of content. Box is x-3, y-3, w+6, h+6
            int bx = x - 3, by = y - 3, bw = scaledWidth + 6, bh = scaledHeight + 6;
            int handleSize = 6;
            int offset = handleSize / 2;
            int tolerance = 5; // Click tolerance for resize

            // Check Resize Handles
            int[][] handles = {
                    { bx, by }, // NW
                    { bx + bw, by }, // NE
                    { bx, by + bh }, // SW
                    { bx + bw, by + bh }, // SE
                    { bx + bw / 2, by }, // N
                    { bx + bw / 2, by + bh }, // S
                    { bx, by + bh / 2 }, // W
                    { bx + bw, by + bh / 2 } // E
            };

            // Handles are tried in array order and the first within 5 px wins; every handle starts
            // the same uniform scale, and none stretches only one axis.
            for (int[] h : handles) {
                if (Math.abs(mouseX - h[0]) <= tolerance && Math.abs(mouseY - h[1]) <= tolerance) {
                    resizing = true;
                    initialScale = config.scale;
                    // Scaling is based on the distance from the box center to the mouse
                    double center_x = bx + bw / 2.0;
                    double center_y = by + bh / 2.0;
                    initialMouseDist = Math.hypot(mouseX - center_x, mouseY - center_y);
                    return true;
                }
            }

            // Check Body (Drag)
            if (mouseX >= x - 3 && mouseX <= x - 3 + scaledWidth + 6 &&
                    mouseY >= y - 3 && mouseY <= y - 3 + scaledHeight + 6) {
                dragging = true;
                dragOffsetX = (int) mouseX - x;
                dragOffsetY = (int) mouseY - y;
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (button == 0) {
            JumpResetConfig config = ConfigManager.getConfig();
            // Geometry is rebuilt from the current scale at each event, so the centre used here
            // can shift as the box grows; with an explicit position the top-left stays put.
            if (resizing) {
                // Calculate scale factor based on distance from center
                String message = "Jump Reset: 50 ms (Preview)";
                int textWidth = this.field_22793.method_1727(message);
                int textHeight = 9;

                int x = config.hudX;
                int y = config.hudY;
                float currentScale = config.scale;
                if (x == -1)
                    x = (this.field_22789 - (int) (textWidth * currentScale)) / 2;
                if (y == -1)
                    y = this.field_22790 - (int) (20 * currentScale) - 40;

                int scaledWidth = (int) (textWidth * currentScale);
                int scaledHeight = (int) (textHeight * currentScale);

                int bx = x - 3, by = y - 3, bw = scaledWidth + 6, bh = scaledHeight + 6;
                double centerX = bx + bw / 2.0;
                double centerY = by + bh / 2.0;

                double currentDist = Math.hypot(mouseX - centerX, mouseY - centerY);
                // Example: pressed 80 px from the centre at scale 1.0 and now 120 px away gives
                // ratio 1.5 and scale 1.5; 400 px gives 5.0, the upper clamp, and 20 px gives
                // 0.25, which is clamped to 0.5.
                double ratio = currentDist / initialMouseDist;

                float newScale = (float) (initialScale * ratio);
                // Only the in-memory config changes here; the file is written on release.
                config.scale = Math.max(0.5f, Math.min(5.0f, newScale)); // Clamp
                return true;
            } else if (dragging) {
                // Example: offset (10, 5) with the mouse at (150, 205) puts the content's top-left
                // at (140, 200). A dragged position replaces the -1 sentinel, so the box no longer
                // recentres.
                config.hudX = (int) mouseX - dragOffsetX;
                config.hudY = (int) mouseY - dragOffsetY;
                return true;
            }
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Saves only when a press actually started a gesture, so plain clicks write nothing
            // and fall through to super.
            boolean wasChanging = dragging || resizing;
            dragging = false;
            resizing = false;
            if (wasChanging) {
                ConfigManager.save();
                return true;
            }
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_25432() {
        // Puts the window back on the arrow before all six handles are released.
        setCursor(arrowCursor); // Reset on exit
        // Destroy the cursors created in init
        GLFW.glfwDestroyCursor(hResizeCursor);
        GLFW.glfwDestroyCursor(vResizeCursor);
        GLFW.glfwDestroyCursor(nwseResizeCursor);
        GLFW.glfwDestroyCursor(neswResizeCursor);
        GLFW.glfwDestroyCursor(arrowCursor);
        GLFW.glfwDestroyCursor(handCursor);
        super.method_25432();
    }
}
