/*
 * Draws a graded timing readout on each HUD frame. It takes the signed gap hurt9Time minus
 * jumpTime from JumpResetNotifier and shows it for 2000 ms after the latest hurt9Time stamp. The
 * gap is labelled by its size and sign, then drawn at the configured position and scale, with -1
 * resolved by the same formula as the config screen preview.
 */
package com.tortevex.jumpresetnotifier.client;

import com.tortevex.jumpresetnotifier.JumpResetNotifier;
import com.tortevex.jumpresetnotifier.config.ConfigManager;
import com.tortevex.jumpresetnotifier.config.JumpResetConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class JumpResetHud implements HudRenderCallback {

    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        // Nothing is drawn without a player or while client.field_1755 is set.
        if (client.field_1724 == null || client.field_1755 != null)
            return;

        long currentTime = System.currentTimeMillis();
        // Positive means the jump came first. Example: a jump at 1000 and a stamp at 1080 give 80,
        // Perfect; a jump at 1500 and a stamp at 1000 give -500, shown as Too Late: 500 ms.
        long diff = JumpResetNotifier.hurt9Time - JumpResetNotifier.jumpTime;

        // Only really relevant if we hit in recent past
        if (currentTime - JumpResetNotifier.hurt9Time > 2000)
            return;

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        String message;
        int color;

        long absDiff = Math.abs(diff);

        // Bands are half-open on the magnitude: 99 is Perfect, 100 is Good, 399 is Close, and 400
        // falls to the early/late split.
        if (absDiff < 100) {
            message = "Perfect: " + absDiff + " ms";
            color = 0x55FF55; // Green
        } else if (absDiff < 250) {
            message = "Good: " + absDiff + " ms";
            color = 0x55FFFF; // Aqua
        } else if (absDiff < 400) {
            message = "Close: " + absDiff + " ms";
            color = 0xFFFF55; // Yellow
        } else {
            if (diff > 0) { // Jump pressed before the hit
                message = "Too Early: " + diff + " ms";
                color = 0xFF5555; // Red
            } else { // Jump pressed after the hit
                message = "Too Late: " + absDiff + " ms";
                color = 0xFF5555; // Red
            }
        }

        JumpResetConfig config = ConfigManager.getConfig();
        float scale = config.scale;

        // Calculate text position (center default)
        int textWidth = client.field_1772.method_1727(message);
        int x = config.hudX;
        int y = config.hudY;

        if (x == -1) {
            x = (screenWidth - (int) (textWidth * scale)) / 2;
        }
        if (y == -1) {
            y = screenHeight - (int) (20 * scale) - 40; // 20 height approximate
        }

        // Apply scaling matrix
        context.method_51448().pushMatrix();
        context.method_51448().translate(x, y);
        context.method_51448().scale(scale, scale);

        // Draw relative to 0,0
        context.method_25294(-3, -3, textWidth + 3, 11, 0xC0000000);
        context.method_51433(client.field_1772, message, 0, 0, color | 0xFF000000, false);
        context.method_51448().popMatrix();
    }
}
