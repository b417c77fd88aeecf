/*
 * Gives ModMenu a factory that builds the config screen with ModMenu's screen as parent, so Done
 * returns there.
 */
package com.tortevex.jumpresetnotifier.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return JumpResetConfigScreen::new;
    }
}
