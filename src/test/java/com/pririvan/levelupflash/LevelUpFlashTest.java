/*
 * Checks the level-up flash against real time: the first tick only records the level, a higher
 * level starts a glow read at one pixel beside the level number, turning enableFlash off hides it
 * at once, and the glow is gone once flashDurationMs has passed.
 */
package com.pririvan.levelupflash;

import static com.pririvan.levelupflash.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pririvan.levelupflash.config.LevelUpFlashConfig;
import org.junit.jupiter.api.Test;

class LevelUpFlashTest {

    @Test
    void levelUpGlowsAboveTheHotbarUnlessSwitchedOffAndFades() throws InterruptedException {
        start(new LevelUpFlashClient());
        LevelUpFlashConfig cfg = LevelUpFlashConfig.get();
        cfg.flashDurationMs = 400;

        tick(5, 0f);
        assertEquals(0, anchor(frame()), "joining at level 5 is no level-up");

        tick(6, 0f);
        Thread.sleep(40);
        assertTrue(dominant(anchor(frame()), 8), "glow in the XP green");

        cfg.enableFlash = false;
        assertEquals(0, anchor(frame()));
        cfg.enableFlash = true;

        // The 40 ms slept earlier plus this 400 ms add up to 440 ms, past the 400 ms duration.
        Thread.sleep(400);
        assertEquals(0, anchor(frame()), "gone after flashDurationMs");
    }
}
