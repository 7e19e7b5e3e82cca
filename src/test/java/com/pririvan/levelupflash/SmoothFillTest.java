/*
 * Checks the smoothed XP fill by counting green pixels on the bar's middle row, out of 182: a rise
 * is drawn gradually and followed frame by frame, a drop is drawn at once, and with the enhanced
 * bar off the vanilla bar draws the smoothed value while the player keeps the real progress.
 */
package com.pririvan.levelupflash;

import static com.pririvan.levelupflash.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pririvan.levelupflash.config.LevelUpFlashConfig;
import org.junit.jupiter.api.Test;

class SmoothFillTest {

    @Test
    void fillLagsARiseSnapsDownOnADropAndSmoothsTheVanillaBar() throws InterruptedException {
        start(new LevelUpFlashClient());
        tick(1, 0f);
        // Draws one frame at empty progress, so the rise that follows starts from zero.
        frame();

        tick(1, 1f);
        int fill = barPixels(frame(), 8);
        assertTrue(fill < 182, "lags the rise: " + fill);
        // Polls for at most 150 x 20 ms = 3 s until the bar is full.
        for (int i = 0; i < 150 && fill < 182; i++) {
            Thread.sleep(20);
            fill = barPixels(frame(), 8);
        }
        assertEquals(182, fill, "catches up");

        tick(1, 0.25f);
        // A quarter of 182 is 45.5; 46 pixels are expected in the very next frame, with no lag.
        assertEquals(46, barPixels(frame(), 8), "snaps down");

        LevelUpFlashConfig.get().useEnhancedBar = false;
        tick(1, 1f);
        assertTrue(barPixels(frame(), 8) < 182, "vanilla bar draws the smoothed value");
        assertEquals(1f, MC.player.experienceProgress, "real progress put back");
    }
}
