/*
 * Drives the mod through the stub client. start writes a config file, runs the client initializer
 * once for the whole class and keeps the config it loaded. Each test then begins with space up, a
 * fresh player after one tick, no screen, no config file and the default config. The hud helper
 * sets the static jump and hit stamps relative to now and renders one frame, returning the
 * recorded texts. Tests check timing bands and colours, when the HUD hides, where it sits, the key
 * that opens the screen, dragging and scaling there, and the file round trip.
 */
package com.tortevex.jumpresetnotifier;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.tortevex.jumpresetnotifier.client.JumpResetConfigScreen;
import com.tortevex.jumpresetnotifier.client.JumpResetHud;
import com.tortevex.jumpresetnotifier.client.ModMenuIntegration;
import com.tortevex.jumpresetnotifier.config.ConfigManager;
import com.tortevex.jumpresetnotifier.config.JumpResetConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.joml.Matrix3x2f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Drives the mod as the host does; runs in target/, so the config file is target/config/. */
class JumpResetNotifierTest {
    /**
     * The stub's single client, whose window is 640 by 360; the expected positions below rely on
     * that size.
     */
    static final class_310 client = class_310.method_1551();
    /**
     * Must be the same file ConfigManager uses, the config folder under the working directory plus
     * the mod id and .json, or the saved() checks read nothing.
     */
    static final Path FILE = Path.of("config", "jumpreset-timing.json");
    /**
     * Kept here because each reset below reloads and so replaces the held config.
     */
    static JumpResetConfig loadedAtStart;

    @BeforeAll
    static void start() throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"hudX\": 10, \"hudY\": 20, \"scale\": 2.0}");
        // Runs once per class, because the stub events keep every listener ever registered and the
        // first test asserts exactly one tick listener.
        new JumpResetNotifier().onInitializeClient();
        loadedAtStart = ConfigManager.getConfig();
    }

    @BeforeEach
    void reset() throws IOException {
        // Space is released and a tick is run with a new player at hurt time 0, so each test
        // starts from the same key and player state.
        class_304.setKey(GLFW.GLFW_KEY_SPACE, false);
        client.field_1724 = new class_746();
        client.tick();
        // Closes any screen a test left open; method_1507 calls the old screen's removed hook
        // first.
        client.method_1507(null);
        // With the file gone, load gives the defaults, and a test can tell whether a save happened
        // by whether the file exists.
        Files.deleteIfExists(FILE);
        ConfigManager.load();
    }

    static List<class_332.Text> hud(long hitAgo, long jumpBeforeHit) {
        // Both stamps are in milliseconds: hitAgo 0 with jumpBeforeHit 80 puts the hit now and the
        // jump 80 ms before it, while a negative gap puts the jump after the hit.
        JumpResetNotifier.hurt9Time = System.currentTimeMillis() - hitAgo;
        JumpResetNotifier.jumpTime = JumpResetNotifier.hurt9Time - jumpBeforeHit;
        // The HUD listeners draw before any open screen, so HUD text comes first in the list.
        return client.render(0, 0).texts;
    }

    static JumpResetConfig saved() throws IOException {
        // Reads the file with a plain Gson, so it checks what is on disk rather than
        // ConfigManager's held object.
        return new Gson().fromJson(Files.readString(FILE), JumpResetConfig.class);
    }

    static void assertConfig(int hudX, int hudY, float scale, JumpResetConfig config) {
        assertEquals(List.of(hudX, hudY, scale), List.of(config.hudX, config.hudY, config.scale));
    }

    @Test
    void startLoadsSavedConfigAndRegistersHudTickAndKey() {
        assertConfig(10, 20, 2.0f, loadedAtStart);
        assertTrue(HudRenderCallback.EVENT.listeners.get(0) instanceof JumpResetHud);
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        assertTrue(class_304.BOUND.stream().anyMatch(binding -> binding.code == GLFW.GLFW_KEY_J));
    }

    @Test
    void tickStampsNewJumpOnceAndHurtTimeNine() {
        // With no player, a tick must not stamp a jump even with space down; with a player, the
        // first tick after the press stamps it, and a later tick with the key still held does not.
        JumpResetNotifier.jumpTime = 0;
        client.field_1724 = null;
        class_304.setKey(GLFW.GLFW_KEY_SPACE, true);
        client.tick();
        assertEquals(0, JumpResetNotifier.jumpTime, "no player");
        client.field_1724 = new class_746();
        client.tick();
        assertTrue(JumpResetNotifier.jumpTime > 0, "key newly down");
        JumpResetNotifier.jumpTime = 0;
        client.tick();
        assertEquals(0, JumpResetNotifier.jumpTime, "key held");

        JumpResetNotifier.hurt9Time = 0;
        // The stub tick lowers hurt time before the listeners run, so 11 becomes 10 on the first
        // tick, which must not stamp, and 9 on the second, which must.
        client.field_1724.field_6235 = 11;
        client.tick();
        assertEquals(0, JumpResetNotifier.hurt9Time, "hurt time 10");
        client.tick();
        assertTrue(JumpResetNotifier.hurt9Time > 0, "hurt time 9");
    }

    @Test
    void hudRatesEachBandWithItsColour() {
        // Each row is how many ms the jump came before the hit, the expected text and its ARGB
        // colour; rows pair the edges of each band, so 99 is Perfect and 100 Good, and -400, a
        // jump 400 ms after the hit, shows Too Late with the plain number.
        Object[][] cases = {
                { 99L, "Perfect: 99 ms", 0xFF55FF55 }, { 100L, "Good: 100 ms", 0xFF55FFFF },
                { 249L, "Good: 249 ms", 0xFF55FFFF }, { 250L, "Close: 250 ms", 0xFFFFFF55 },
                { 399L, "Close: 399 ms", 0xFFFFFF55 }, { 400L, "Too Early: 400 ms", 0xFFFF5555 },
                { -400L, "Too Late: 400 ms", 0xFFFF5555 } };
        for (Object[] c : cases) {
            class_332.Text text = hud(0, (Long) c[0]).get(0);
            assertEquals(List.of(c[1], c[2]), List.of(text.text(), text.color()));
        }
    }

    @Test
    void hudHidesWithoutPlayerUnderScreenAndAfterTwoSeconds() {
        // Hidden 2001 ms after the hit, then with no player; with the config screen open,
        // noneMatch is used because the screen records texts of its own.
        assertTrue(hud(2001, 80).isEmpty());
        client.field_1724 = null;
        assertTrue(hud(0, 80).isEmpty());
        client.field_1724 = new class_746();
        client.method_1507(new JumpResetConfigScreen(null));
        assertTrue(hud(0, 80).stream().noneMatch(text -> text.text().startsWith("Perfect")));
        client.field_1755.method_25419();
    }

    @Test
    void hudSitsAtDefaultPlaceOrSavedPlaceAndScale() {
        class_332.Text text = hud(0, 80).get(0);
        // The default x centres the 14-character "Perfect: 80 ms", at 6 px per character in the
        // stub renderer, on the 640-wide window: (640 - 84) / 2 = 278; the defaults also give y
        // 300 and scale 1.
        assertEquals(List.of((640 - 14 * 6) / 2f, 300f, 1f), List.of(text.x(), text.y(), text.scale()));
        JumpResetConfig config = ConfigManager.getConfig();
        config.hudX = 10;
        config.hudY = 20;
        config.scale = 2;
        text = hud(0, 80).get(0);
        assertEquals(List.of(10f, 20f, 2f), List.of(text.x(), text.y(), text.scale()));
        // After a frame, the matrix must be back to identity so that the HUD's translate and scale
        // do not carry over to what draws after it.
        assertEquals(new Matrix3x2f(), new Matrix3x2f(client.render(0, 0).method_51448()), "shift left for later layers");
    }

    @Test
    void configKeyOpensScreenWithNoParent() {
        // Pressing J and ticking lets the registered config key see the press and open the screen.
        class_304.setKey(GLFW.GLFW_KEY_J, true);
        client.tick();
        class_304.setKey(GLFW.GLFW_KEY_J, false);
        assertTrue(client.field_1755 instanceof JumpResetConfigScreen);
        // 375, 340 lies on Done; with a null parent, Done leaves no screen open.
        client.field_1755.method_25402(375, 340, 0); // Done
        assertNull(client.field_1755);
    }

    @Test
    void screenDragMovesAndHandleScalesWithinLimitsSavingOnRelease() throws IOException {
        // The default preview is 162 x 9 at 239, 300; its box runs from 236, 297 to 404, 312.
        client.method_1507(new JumpResetConfigScreen(null));
        class_437 screen = client.field_1755;
        // A press inside the preview box and a drag of -200, -255 move the text from 239, 300 to
        // 39, 45; nothing is written until the release.
        screen.method_25402(300, 305, 0);
        screen.method_25403(100, 50, 0, -200, -255);
        assertFalse(Files.exists(FILE));
        screen.method_25406(100, 50, 0);
        assertConfig(39, 45, 1.0f, saved());

        screen.method_25402(204, 57, 0); // the south-east handle of the moved box
        // Dragging the handle far out clamps the scale at 5.0; dragging back to the box centre
        // clamps it at 0.5.
        screen.method_25403(2000, 2000, 0, 0, 0);
        assertEquals(5.0f, ConfigManager.getConfig().scale);
        screen.method_25403(444, 67, 0, 0, 0); // the centre of the box at scale 5
        assertEquals(0.5f, ConfigManager.getConfig().scale);
        screen.method_25406(444, 67, 0);
        assertConfig(39, 45, 0.5f, saved());
    }

    @Test
    void screenClickOffBoxKeepsConfigAndResetSavesDefaultsAndEscCloses() throws IOException {
        client.method_1507(new JumpResetConfigScreen(null));
        class_437 screen = client.field_1755;
        ConfigManager.getConfig().hudX = 50;
        // 600, 10 is off the preview box and the buttons, so the drag changes nothing and no file
        // is written.
        screen.method_25402(600, 10, 0);
        screen.method_25403(620, 30, 0, 20, 20);
        screen.method_25406(620, 30, 0);
        assertEquals(50, ConfigManager.getConfig().hudX);
        assertFalse(Files.exists(FILE));

        screen.method_25402(265, 340, 0); // Reset
        // Reset restores -1, -1 and 1.0 and saves at once, without any mouse release.
        assertConfig(-1, -1, 1.0f, saved());
        screen.method_25419();
        assertNull(client.field_1755);
    }

    @Test
    void modMenuScreenReturnsToParentOnDone() {
        // An anonymous subclass, because the stub screen's constructor is protected.
        class_437 parent = new class_437(class_2561.method_43470("Mods")) {
        };
        client.method_1507(parent);
        // The open parent screen is passed to the factory, and Done must return to it.
        client.method_1507(new ModMenuIntegration().getModConfigScreenFactory().create(client.field_1755));
        client.field_1755.method_25402(375, 340, 0); // Done
        assertSame(parent, client.field_1755);
    }

    @Test
    void configFileRoundTripsAndMissingOrBadFileKeepsDefaults() throws IOException {
        JumpResetConfig config = ConfigManager.getConfig();
        config.hudX = 5;
        config.hudY = 6;
        config.scale = 1.5f;
        ConfigManager.save();
        ConfigManager.load();
        assertConfig(5, 6, 1.5f, ConfigManager.getConfig());

        // Unparseable text and a missing file both fall back to the defaults -1, -1 and 1.0.
        Files.writeString(FILE, "not json");
        ConfigManager.load();
        assertConfig(-1, -1, 1.0f, ConfigManager.getConfig());
        Files.delete(FILE);
        ConfigManager.load();
        assertConfig(-1, -1, 1.0f, ConfigManager.getConfig());
    }
}
