package com.pririvan.levelupflash.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's player-facing settings in a single config file
 * ({@code config/levelupenhanced.json}). Everything the GUI changes is saved
 * immediately.
 */
public class LevelUpFlashConfig {

    /** XP green (0x5FC93C). */
    public static final int XP_GREEN = 0x5FC93C;

    /** Master switch for the level-up glow. */
    public boolean enableFlash = true;
    /** Color the glow with the XP bar green instead of the custom color. */
    public boolean matchXpBarColor = true;
    /** Custom glow color (RGB) used when {@link #matchXpBarColor} is off. */
    public int flashColor = XP_GREEN;
    /** How long the glow takes to fade back out. */
    public int flashDurationMs = 1500;
    /** How bright the glow is, as a percentage. */
    public int flashIntensityPercent = 100;
    /** How long the glow streak is along the bar, as a percentage. */
    public int flashWidthPercent = 130;
    /** How spread out the glow is, as a percentage. */
    public int flashSpreadPercent = 100;

    /** Draw the mod's own XP bar; off keeps the active look (vanilla or the
     *  loaded pack). */
    public boolean useEnhancedBar = true;
    /** Animate the XP bar smoothly between values instead of snapping. */
    public boolean enableSmoothXp = true;
    /** Smooth-fill speed: higher snaps to the value faster, lower glides longer. */
    public int smoothXpSpeed = 8;

    /**
     * Pretty printing keeps the file readable for hand edits.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Created lazily by get(); reset() swaps in a new object, so callers should fetch again rather
     * than keep a reference across a reset.
     */
    private static LevelUpFlashConfig INSTANCE;

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("levelupenhanced.json");
    }

    public static LevelUpFlashConfig get() {
        if (INSTANCE == null) load();
        return INSTANCE;
    }

    /**
     * Always ends with a non-null, clamped INSTANCE and rewrites the file, so out-of-range hand
     * edits are corrected on disk at load.
     */
    public static void load() {
        Path p = path();
        if (Files.exists(p)) {
            try (Reader r = Files.newBufferedReader(p)) {
                // Gson returns null for an empty file, which the null check below catches. Keys
                // missing from the file keep their field defaults.
                INSTANCE = GSON.fromJson(r, LevelUpFlashConfig.class);
            } catch (Exception e) {
                INSTANCE = new LevelUpFlashConfig(); // corrupt file -> defaults
            }
        }
        if (INSTANCE == null) INSTANCE = new LevelUpFlashConfig();
        clamp(INSTANCE);
        // Write the file even if the user never opens the GUI or clicks save,
        // so it exists in config/ as levelupenhanced.json.
        save();
    }

    /** Restore factory defaults and persist. */
    public static void reset() {
        INSTANCE = new LevelUpFlashConfig();
        save();
    }

    public static void save() {
        if (INSTANCE == null) return;
        clamp(INSTANCE); // coerce before persisting so bad input never reaches disk
        try (Writer w = Files.newBufferedWriter(path())) {
            GSON.toJson(INSTANCE, w);
        } catch (IOException ignored) {
            // Keep going; the in-memory settings still apply this session.
        }
    }

    /**
     * Ranges match the GUI sliders. For example, a duration of 6000 becomes 5000 and a width of 10
     * becomes 30.
     */
    private static void clamp(LevelUpFlashConfig c) {
        // Drops any alpha byte, so 0xFF5FC93C is stored as 0x5FC93C.
        c.flashColor = c.flashColor & 0xFFFFFF;
        c.flashDurationMs = Math.max(0, Math.min(5000, c.flashDurationMs));
        c.flashIntensityPercent = Math.max(0, Math.min(200, c.flashIntensityPercent));
        c.flashWidthPercent = Math.max(30, Math.min(200, c.flashWidthPercent));
        c.flashSpreadPercent = Math.max(30, Math.min(200, c.flashSpreadPercent));
        c.smoothXpSpeed = Math.max(1, Math.min(30, c.smoothXpSpeed));
    }

    /** Glow brightness as a 0..2 multiplier. */
    public float intensity() {
        // 150% gives 1.5; clamp keeps the result within 0..2.
        return flashIntensityPercent / 100f;
    }

    /** The RGB the glow should use. */
    public int activeColorRgb() {
        // Masked again because the field is public and can change between clamps.
        return matchXpBarColor ? XP_GREEN : flashColor & 0xFFFFFF;
    }
}
