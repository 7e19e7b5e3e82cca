package com.pririvan.levelupflash.client;

import com.pririvan.levelupflash.config.LevelUpFlashConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Draws a custom 182px XP bar just above the hotbar, filled in the configured
 * colour with shading and segment ticks. With smoothing enabled the fill
 * follows {@link XpAnimationState}.
 */
public final class XpBarRenderer {

    private XpBarRenderer() {}

    private static final int BAR_W   = 182;
    private static final int BAR_H   = 5;
    private static final int SEG     = 18;   // spacing between segment boundaries

    public static void render(GuiGraphicsExtractor g) {
        LevelUpFlashConfig cfg = LevelUpFlashConfig.get();

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        int w = g.guiWidth();
        int h = g.guiHeight();

        // Centred horizontally, with its bottom edge just above the hotbar.
        int x = w / 2 - BAR_W / 2;
        // The bar's bottom edge sits 24px above the bottom of the screen.
        int y = h - 24 - BAR_H;

        // Smoothed fill, or the real progress directly.
        float progress = cfg.enableSmoothXp
                ? XpAnimationState.getDisplayed()
                : mc.player.experienceProgress;
        // Progress 0..1 maps to 0..182px, so 0.5 fills 91px. A negative progress yields no fill
        // through the filled > 0 check.
        int filled = Math.round(progress * BAR_W);
        if (filled > BAR_W) filled = BAR_W;

        int rgb = cfg.activeColorRgb();
        // Alpha is about 90%. The OR keeps this alpha only while the colour's top byte is zero.
        int fillA    = 0xE6000000;
        int main     = fillA | rgb;
        int topHi    = fillA | shade(rgb, 0.42f, true);
        int botSh    = fillA | shade(rgb, 0.38f, false);

        // Empty track with a faint recessed look.
        g.fill(x, y, x + BAR_W, y + BAR_H, 0xAA000000);
        g.fill(x, y, x + BAR_W, y + 1, 0x33000000); // top inner-dark

        // Filled portion with subtle top/bottom shading.
        if (filled > 0) {
            g.fill(x, y, x + filled, y + BAR_H, main);
            g.fill(x, y, x + filled, y + 1, topHi);
            g.fill(x, y + BAR_H - 1, x + filled, y + BAR_H, botSh);
        }

        // Segment ticks every 18px across the whole bar.
        int tick = 0x3C000000;
        // Ticks fall at 18, 36, …, 180px, which is 10 ticks. They are drawn over the fill as well
        // as the empty track.
        for (int sx = x + SEG; sx < x + BAR_W; sx += SEG) {
            g.fill(sx, y, sx + 1, y + BAR_H, tick);
        }

        // Thin border.
        int frame = 0x66000000;
        // Only the left and right edges get a frame line.
        g.fill(x, y, x + 1, y + BAR_H, frame);
        g.fill(x + BAR_W - 1, y, x + BAR_W, y + BAR_H, frame);
    }

    /** Lighten (lighter=true) or darken an RGB colour by factor t. */
    private static int shade(int rgb, float t, boolean lighter) {
        // t moves each channel that fraction of the way toward white or black. For example,
        // channel 0 lightened by 0.42 becomes 107.
        int r = (rgb >> 16) & 0xFF, green = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        int target = lighter ? 255 : 0;
        r = Math.round(r + (target - r) * t);
        green = Math.round(green + (target - green) * t);
        b = Math.round(b + (target - b) * t);
        return (r << 16) | (green << 8) | b;
    }
}
