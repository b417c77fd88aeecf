// Stand-in for the Fabric loader (not served by a registry here): only the config folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The folder config under the working directory, which is the game's folder. */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }
}
