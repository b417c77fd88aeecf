/*
 * Client-only mutable settings holder: HUD coordinates default to -1, scale defaults to 1.0.
 */
package com.tortevex.jumpresetnotifier.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class JumpResetConfig {
    public int hudX = -1;
    public int hudY = -1;
    public float scale = 1.0f;
}
