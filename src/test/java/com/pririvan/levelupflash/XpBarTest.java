/*
 * Checks the enhanced bar with smoothing and XP-colour matching off: at half progress it fills 91
 * of 182 pixels in the chosen blue; in creative, where hasExperience is false, it draws nothing
 * and the vanilla green bar shows instead.
 */
package com.pririvan.levelupflash;

import static com.pririvan.levelupflash.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pririvan.levelupflash.config.LevelUpFlashConfig;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

class XpBarTest {

    @Test
    void enhancedBarFillsInTheActiveColourAndYieldsToVanillaInCreative() {
        start(new LevelUpFlashClient());
        LevelUpFlashConfig cfg = LevelUpFlashConfig.get();
        cfg.enableSmoothXp = false;
        cfg.matchXpBarColor = false;
        // Blue is the dominant channel of this colour, so shift 0 counts the enhanced fill.
        cfg.flashColor = 0x3050FF;

        tick(1, 0.5f);
        assertEquals(91, barPixels(frame(), 0));

        MC.gameMode = new MultiPlayerGameMode(GameType.CREATIVE);
        assertEquals(0, barPixels(frame(), 0));
        assertEquals(91, barPixels(frame(), 8), "the vanilla bar");
    }
}
