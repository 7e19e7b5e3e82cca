/*
 * Checks LevelUpFlashConfig against its file levelupenhanced.json. With no file, load writes the
 * defaults. Save followed by reset leaves both memory and file at the defaults. Out-of-range
 * values are clamped on load and written back, and unreadable JSON falls back to the defaults.
 */
package com.pririvan.levelupflash.config;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class LevelUpFlashConfigTest {

    /**
     * The config folder sits under the game folder named by the fabric.gameDir property, or else
     * under the working directory.
     */
    static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("levelupenhanced.json");

    static JsonObject saved() throws IOException {
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
    }

    @Test
    void loadWritesTheDefaultsAndResetRestoresThem() throws IOException {
        Files.deleteIfExists(FILE);
        LevelUpFlashConfig.load();
        assertEquals(1500, saved().get("flashDurationMs").getAsInt());
        assertTrue(saved().get("useEnhancedBar").getAsBoolean());

        LevelUpFlashConfig.get().useEnhancedBar = false;
        LevelUpFlashConfig.save();
        LevelUpFlashConfig.reset();
        assertTrue(LevelUpFlashConfig.get().useEnhancedBar);
        // Reset must write the file too, because save had just stored false.
        assertTrue(saved().get("useEnhancedBar").getAsBoolean());
    }

    @Test
    void outOfRangeValuesAreClamped() throws IOException {
        // Each value lies outside its range: 99999 above 5000, 5 below 30, and 0 below 1; -1 as an
        // int is 0xFFFFFFFF and comes back as 0xFFFFFF.
        Files.writeString(FILE, "{\"flashDurationMs\": 99999, \"flashWidthPercent\": 5, \"smoothXpSpeed\": 0, \"flashColor\": -1}");
        LevelUpFlashConfig.load();
        LevelUpFlashConfig c = LevelUpFlashConfig.get();
        assertEquals(5000, c.flashDurationMs);
        assertEquals(30, c.flashWidthPercent);
        assertEquals(1, c.smoothXpSpeed);
        assertEquals(0xFFFFFF, c.flashColor);
        assertEquals(5000, saved().get("flashDurationMs").getAsInt());
    }

    @Test
    void corruptFileGivesTheDefaults() throws IOException {
        // A non-default value in memory shows that loading the corrupt file replaces it rather
        // than keeping it.
        LevelUpFlashConfig.get().flashDurationMs = 10;
        Files.writeString(FILE, "not json at all {");
        LevelUpFlashConfig.load();
        assertEquals(1500, LevelUpFlashConfig.get().flashDurationMs);
    }
}
