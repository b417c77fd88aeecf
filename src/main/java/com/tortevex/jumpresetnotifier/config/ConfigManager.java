/*
 * Holds one shared JumpResetConfig in a static field and moves it to and from a pretty-printed
 * JSON file in the loader's config folder, named by the mod id plus .json. load swaps in a new
 * object, so a reference taken earlier from getConfig is no longer the one that save writes.
 */
package com.tortevex.jumpresetnotifier.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.tortevex.jumpresetnotifier.JumpResetNotifier;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the one JumpResetConfig, read from and written to config/jumpreset-timing.json.
 */
@Environment(EnvType.CLIENT)
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starts as defaults, and load only ever assigns a new default or a non-null parsed object, so
     * getConfig never returns null.
     */
    private static JumpResetConfig config = new JumpResetConfig();

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(JumpResetNotifier.MOD_ID + ".json");
    }

    public static JumpResetConfig getConfig() {
        return config;
    }

    /** With no file, or one that cannot be read, the defaults stay. */
    public static void load() {
        // Reset first, so a missing or unreadable file gives defaults rather than the values from
        // before.
        config = new JumpResetConfig();
        Path file = file();
        if (!Files.exists(file))
            return;
        try (Reader reader = Files.newBufferedReader(file)) {
            JumpResetConfig loaded = GSON.fromJson(reader, JumpResetConfig.class);
            // Gson returns null for an empty file, so that case also keeps the defaults.
            if (loaded != null)
                config = loaded;
        } catch (IOException | JsonParseException e) {
            JumpResetNotifier.LOGGER.warn("Could not read {}, using defaults: {}", file, e.toString());
        }
    }

    public static void save() {
        Path file = file();
        try {
            // Creates the config folder on the first save; writeString then creates the file or
            // truncates an existing one.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException e) {
            JumpResetNotifier.LOGGER.warn("Could not write {}: {}", file, e.toString());
        }
    }
}
