/*
 * Draws the level-up flash each frame from FlashState's alpha, progress and sparkle arrays, tinted
 * and scaled by the config. render turns the flash alpha and progress into an opacity and an
 * extent, then layers a halo, a core, a streak, a vertical spike and sparkles around a point 31
 * pixels above the bottom of the GUI. Each layer is built from one-pixel-high filled rectangles
 * mirrored about the centre column, with alpha taken from gaussian and polynomial falloffs.
 * Segments below a small alpha cutoff are skipped.
 */
package com.pririvan.levelupflash.client;

import com.pririvan.levelupflash.config.LevelUpFlashConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Renders the level-up effect centred horizontally above the hotbar: a bright
 * core stacked on a wide Gaussian-falloff halo, a horizontal streak, a narrow
 * vertical glow and a burst of sparkles, all tinted with the configured colour.
 */
public final class FlashHudRenderer {

    private FlashHudRenderer() {}

    public static void render(GuiGraphicsExtractor g) {
        LevelUpFlashConfig cfg = LevelUpFlashConfig.get();
        if (!cfg.enableFlash) return;

        float a = FlashState.getAlpha() * cfg.intensity();
        // A near-invisible flash returns before any fill call is made.
        if (a <= 0.002f) return;
        if (a > 1f) a = 1f;

        // The effect's extent grows as the flash plays out.
        float t = FlashState.getProgress();
        // Time can pass between the getAlpha and getProgress calls, so progress may already read
        // -1 here; it is then treated as fully expanded.
        if (t < 0) t = 1f;
        float k  = Math.min(1f, t / 0.55f);
        // Example: t = 0.275 gives k = 0.5, k2 = 0.75 and extent = 0.12 + 0.66 = 0.78, and the
        // extent reaches 1 from t = 0.55 on.
        float k2 = 1f - sqr(1f - k);          // easeOutQuad
        float extent = 0.12f + 0.88f * k2;

        int width = g.guiWidth();
        int h     = g.guiHeight();
        int rgb   = cfg.activeColorRgb();

        int slotCx = width / 2;          // horizontal centre of the screen
        int slotY  = h - 31;             // anchor row just above the hotbar

        // User-tunable scale of the whole effect.
        float spread = cfg.flashSpreadPercent / 100f;
        int baseHalfX = (int) (95f * (cfg.flashWidthPercent / 100f) * spread);
        // Example at 100% width and spread: baseHalfX = 95, and at extent 0.78 halfX = 74 and
        // halfY = (int) (40 × 0.901) = 36, each floored at 6.
        int halfX = Math.max(6, (int) (baseHalfX * extent));
        int halfY = Math.max(6, (int) (40f * spread * (0.55f + 0.45f * extent)));

        halo(g, slotCx, slotY,
                halfX, halfY,
                Math.max(10f, halfX * 0.50f), Math.max(8f, halfY * 0.55f),
                rgb, a * 0.50f);
        core(g, slotCx, slotY, Math.max(9, (int) (20f * spread)), rgb, a);

        streak(g, slotCx, slotY, (int) (halfX * 1.5f), 2, a * 0.85f, rgb);
        softSpike(g, slotCx, slotY, (int) (halfY * 1.15f), a * 0.20f, rgb);
        sparkles(g, slotCx, slotY, extent, rgb, a);
    }

    /** Gaussian-falloff halo: x under a gaussian, y vertically windowed. */
    private static void halo(GuiGraphicsExtractor g, int cx, int cy,
                             int halfX, int halfY, float sigmaX, float sigmaY,
                             int rgb, float peak) {
        // About one segment per 6 pixels of half width, kept between 8 and 24.
        int seg = Math.max(8, Math.min(24, halfX / 6));
        for (int dy = -halfY; dy <= halfY; dy++) {
            float vn = (float) Math.abs(dy) / halfY;
            float fy = (float) Math.exp(-(dy * dy) / (2f * sigmaY * sigmaY));
            // (1 − vn²)² reaches zero at the top and bottom rows, so the halo ends without a hard
            // edge.
            float vwin = 1f - vn * vn; vwin *= vwin;
            float rowPeak = peak * fy * vwin;
            if (rowPeak < 0.003f) continue;
            row(g, cx, cy + dy, halfX, sigmaX, rgb, rowPeak, seg);
        }
    }

    /** One row: right half + its mirror, symmetric gaussian falloff in x. */
    private static void row(GuiGraphicsExtractor g, int cx, int y,
                            int halfX, float sigmaX, int rgb, float peak, int seg) {
        if (halfX <= 0) return;
        // sw can be fractional; because a segment's right edge and the next segment's left edge
        // round the same expression, neighbouring segments meet without gaps or overlap.
        float sw = (float) halfX / seg;
        for (int i = 0; i < seg; i++) {
            float dn = (i + 0.5f) / seg;          // distance from centre, 0..1
            float d  = dn * halfX;
            float fx = (float) Math.exp(-(d * d) / (2f * sigmaX * sigmaX));
            // This window drives alpha to zero at halfX regardless of sigmaX.
            float win = 1f - dn * dn; win *= win;
            float al = peak * fx * win;
            if (al < 0.003f) continue;
            int color = argb(rgb, al);
            int x1  = Math.round(cx + i * sw);
            int x2  = Math.round(cx + (i + 1) * sw);
            int x1m = Math.round(cx - (i + 1) * sw);
            int x2m = Math.round(cx - i * sw);
            g.fill(x1, y, x2, y + 1, color);
            g.fill(x1m, y, x2m, y + 1, color);
        }
    }

    /** Bright centre, stepped from hot near-white down to the edge. */
    private static void core(GuiGraphicsExtractor g, int cx, int cy, int r, int rgb, float a) {
        for (int dy = -r; dy <= r; dy++) {
            for (int seg = 0; seg < 6; seg++) {
                // The core has six segments per side; cells outside radius r are skipped, and
                // whitening saturates once f × 1.30 reaches 1, so the centre goes nearly white.
                float sw = r / 6f;
                float dx = (seg + 0.5f) * sw;
                float dist = (float) Math.sqrt(dx * dx + dy * dy) / r;
                if (dist > 1f) continue;
                float f = 1f - dist; f *= f;
                float al = a * f;
                if (al < 0.01f) continue;
                int color = argb(blendToWhite(rgb, Math.min(1f, f * 1.30f)), al);
                int x1  = Math.round(cx + seg * sw);
                int x2  = Math.round(cx + (seg + 1) * sw);
                int x1m = Math.round(cx - (seg + 1) * sw);
                int x2m = Math.round(cx - seg * sw);
                g.fill(x1, cy + dy, x2, cy + dy + 1, color);
                g.fill(x1m, cy + dy, x2m, cy + dy + 1, color);
            }
        }
    }

    /** Bright horizontal streak, faded toward its ends. */
    private static void streak(GuiGraphicsExtractor g, int cx, int cy,
                               int halfX, int halfH, float a, int rgb) {
        for (int dy = -halfH; dy <= halfH; dy++) {
            // With halfH = 2 the five rows get weights 1/3, 2/3, 1, 2/3, 1/3.
            float vy = 1f - (float) Math.abs(dy) / (halfH + 1);
            row(g, cx, cy + dy, halfX, halfX * 0.40f, blendToWhite(rgb, 0.65f), a * vy, 18);
        }
    }

    /** Narrow vertical glow; every pixel is a smooth Gaussian product. */
    private static void softSpike(GuiGraphicsExtractor g, int cx, int cy,
                                  int halfY, float a, int rgb) {
        int hot = blendToWhite(rgb, 0.35f);
        float sigY = Math.max(4f, halfY * 0.50f);
        for (int dy = -halfY; dy <= halfY; dy++) {
            float vn = (float) Math.abs(dy) / halfY;
            // The (1 − vn²) factor brings the spike to zero at its ends.
            float fy = (float) Math.exp(-(dy * dy) / (2f * sigY * sigY)) * (1f - vn * vn);
            for (int dx = -3; dx <= 3; dx++) {
                // Seven columns; at dx = ±3 the weight falls to about 0.21.
                float fx = (float) Math.exp(-(dx * dx) / 5.78f);
                float al = a * fy * fx;
                if (al < 0.008f) continue;
                g.fill(cx + dx, cy + dy, cx + dx + 1, cy + dy + 1, argb(hot, al));
            }
        }
    }

    /** Sparkles spreading out from the centre as the flash expands. */
    private static void sparkles(GuiGraphicsExtractor g, int cx, int cy,
                                 float extent, int rgb, float a) {
        int hot = blendToWhite(rgb, 0.85f);
        int n = FlashState.sparkCount();
        for (int i = 0; i < n; i++) {
            int px = cx + Math.round(FlashState.sparkDx(i) * extent);
            // Sparkles spread horizontally with the extent, but vertically start at 60% of their
            // offset.
            int py = cy + Math.round(FlashState.sparkDy(i) * (0.6f + 0.4f * extent));
            float al = a * 0.70f * FlashState.sparkAlpha(i);
            if (al < 0.020f) continue;
            int s = FlashState.sparkSize(i);
            // Each sparkle is a square of side 2s centred on its point.
            g.fill(px - s, py - s, px + s, py + s, argb(hot, al));
        }
    }

    private static float sqr(float x) { return x * x; }

    private static int argb(int rgb, float a) {
        // Alpha is clamped to 0..1 before scaling, so 0.5 becomes 128; the mask discards any alpha
        // already in rgb.
        int ai = Math.round(Math.min(1f, Math.max(0f, a)) * 255f);
        return (ai << 24) | (rgb & 0x00FFFFFF);
    }

    private static int blendToWhite(int rgb, float t) {
        // Each channel moves linearly toward 255: t = 0 keeps the colour, t = 1 gives white.
        t = Math.min(1f, Math.max(0f, t));
        int r = (rgb >> 16) & 0xFF;
        int green = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;
        r = Math.round(r + (255 - r) * t);
        green = Math.round(green + (255 - green) * t);
        b = Math.round(b + (255 - b) * t);
        return (r << 16) | (green << 8) | b;
    }
}
