// Stand-in for Mod Menu's entrypoint type (Mod Menu is not served by a registry here).
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
