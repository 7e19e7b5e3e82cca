package com.pririvan.levelupflash;

import java.awt.image.BufferedImage;

import com.pririvan.levelupflash.config.LevelUpFlashConfig;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.GameType;

/** Plays the host's part for the tests: a survival player, game ticks and HUD frames. */
final class TestGame {

    static final Minecraft MC = Minecraft.getInstance();

    private TestGame() {}

    /** Starts the mod, with default settings and a survival player in the world. */
    static void start(ClientModInitializer mod) {
        mod.onInitializeClient();
        // Reset after initialising, so settings changed by an earlier test don't carry over.
        LevelUpFlashConfig.reset();
        MC.player = new LocalPlayer();
        MC.gameMode = new MultiPlayerGameMode(GameType.SURVIVAL);
    }

    static void tick(int level, float progress) {
        MC.player.experienceLevel = level;
        MC.player.experienceProgress = progress;
        MC.tick();
    }

    static BufferedImage frame() {
        return MC.gui.render().image;
    }

    /** The pixel beside the flash's anchor, clear of the level number. */
    static int anchor(BufferedImage img) {
        // This is the digits' bottom row, 8 right of centre, past a one- or two-digit level
        // number.
        return img.getRGB(img.getWidth() / 2 + 8, img.getHeight() - 31);
    }

    /** Pixels along the XP bar's middle row that are mostly the channel at shift (16 R, 8 G, 0 B). */
    static int barPixels(BufferedImage img, int shift) {
        int n = 0;
        // The 182-pixel track runs 91 each side of centre. height - 27 is the middle of its five
        // rows (height - 29 to height - 25).
        for (int x = img.getWidth() / 2 - 91; x < img.getWidth() / 2 + 91; x++) {
            if (dominant(img.getRGB(x, img.getHeight() - 27), shift)) n++;
        }
        return n;
    }

    static boolean dominant(int argb, int shift) {
        // The other two channels sit at (shift + 8) % 24 and (shift + 16) % 24. For example, shift
        // 8 (green) is compared with red at 16 and blue at 0.
        int c = argb >> shift & 0xFF;
        return c > 100 && c > (argb >> (shift + 8) % 24 & 0xFF) + 30 && c > (argb >> (shift + 16) % 24 & 0xFF) + 30;
    }
}
