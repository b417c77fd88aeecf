/*
 * Tracks two wall-clock timestamps for the HUD to compare. On init it loads the config, registers
 * the HUD renderer and registers a key binding that defaults to J. At the end of every client tick
 * it then does three things: it opens the config screen when that binding fires, it stamps
 * jumpTime when the jump input turns from released to held, and it stamps hurt9Time while the
 * player's field_6235 equals 9. Both times are public static fields that JumpResetHud reads; only
 * this tick handler writes them.
 */
package com.tortevex.jumpresetnotifier;

import com.tortevex.jumpresetnotifier.client.JumpResetConfigScreen;
import com.tortevex.jumpresetnotifier.client.JumpResetHud;
import com.tortevex.jumpresetnotifier.config.ConfigManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class JumpResetNotifier implements ClientModInitializer {
	public static final String MOD_ID = "jumpreset-timing";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Starts at 500 rather than a real clock reading, and keeps that value until the first press
	 * is seen.
	 */
	public static long jumpTime = 500L;
	public static long hurt9Time = 0L;
	/**
	 * Jump state from the previous tick; comparing against it stamps only the press edge, so
	 * holding the key for many ticks keeps the first time.
	 */
	private static boolean wasJumping = false;
	private static class_304 configKeyBinding;

	@Override
	public void onInitializeClient() {
		LOGGER.info("JumpReset Timing (1.21.8+) by ExampleDev initialized!");
		ConfigManager.load();

		HudRenderCallback.EVENT.register(new JumpResetHud());

		// Register KeyBinding
		configKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.jumpreset-timing.config",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_J,
				"category.jumpreset-timing"));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// With no player the whole tick is skipped, including the key check and the update of
			// wasJumping.
			if (client.field_1724 == null)
				return;

			// Key Binding Check
			while (configKeyBinding.method_1436()) {
				client.method_1507(new JumpResetConfigScreen(null));
			}

			// Jump input detection
			boolean isJumping = client.field_1690.field_1903.method_1434();
			if (isJumping && !wasJumping) {
				jumpTime = System.currentTimeMillis();
			}
			wasJumping = isJumping;

			// Hurt time detection
			if (client.field_1724.field_6235 == 9) {
				hurt9Time = System.currentTimeMillis();
			}
		});
	}
}
