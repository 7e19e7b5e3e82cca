package com.pririvan.levelupflash;

import com.pririvan.levelupflash.client.FlashHudRenderer;
import com.pririvan.levelupflash.client.FlashState;
import com.pririvan.levelupflash.client.XpAnimationState;
import com.pririvan.levelupflash.client.XpBarRenderer;
import com.pririvan.levelupflash.config.LevelUpFlashConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public class LevelUpFlashClient implements ClientModInitializer {

    public static final String MOD_ID = "levelupenhanced";

    private static final Identifier FLASH_ID =
            Identifier.fromNamespaceAndPath(MOD_ID, "levelup_flash");

    private int lastLevel = 0;
    /** False until we have polled the player at least once, so join/resync
     *  does not trigger a spurious flash. */
    private boolean initialized = false;

    @Override
    public void onInitializeClient() {
        LevelUpFlashConfig.load();

        // Logs the loaded build on launch.
        System.out.println("[LevelUpEnhanced] loaded build = 1.1.0 bar-style (26.3)");

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.player == null) {
                // Reset so that the first poll after rejoining only records the level and does not
                // compare it against the old world's level.
                initialized = false; // reset on leaving a world
                return;
            }
            int lvl = client.player.experienceLevel;
            // Only a rise fires the flash. A drop, such as after death, just resyncs lastLevel.
            // Gaining several levels in one tick still gives a single flash.
            if (initialized && lvl > lastLevel) {
                FlashState.trigger();
            }
            lastLevel = lvl;
            initialized = true;

            // Sample the real progress once per client tick; the smoothing itself
            // advances per frame.
            XpAnimationState.setTarget(client.player.experienceProgress);
        });

        // 1) Level-up flash overlay (before the XP level number).
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.EXPERIENCE_LEVEL,
                FLASH_ID,
                (g, deltaTracker) -> FlashHudRenderer.render(g)
        );

        // 2) Replace the XP bar in place via INFO_BAR. Three modes:
        //      - useEnhancedBar  : custom bar
        //      - enableSmoothXp  : run the vanilla bar with a smoothed progress
        //      - both off        : fall back to vanilla
        HudElementRegistry.replaceElement(
                VanillaHudElements.INFO_BAR,
                original -> (g, deltaTracker) -> {
                    Minecraft mc = Minecraft.getInstance();
                    LevelUpFlashConfig cfg = LevelUpFlashConfig.get();

                    // Outside an XP context (no player / no-XP game mode),
                    // defer to the vanilla element.
                    boolean xpContext = mc.player != null
                            && mc.gameMode != null
                            && mc.gameMode.hasExperience();
                    // Without a player or in a game mode without experience, the vanilla element
                    // draws as usual.
                    if (!xpContext) {
                        original.extractRenderState(g, deltaTracker);
                        return;
                    }

                    // The enhanced bar takes priority over smoothing. XpBarRenderer reads
                    // enableSmoothXp itself to pick its fill.
                    if (cfg.useEnhancedBar) {
                        XpBarRenderer.render(g);
                    } else if (cfg.enableSmoothXp) {
                        float real = mc.player.experienceProgress;
                        // The player's progress is swapped so the vanilla bar draws the smoothed
                        // value. The finally block restores the real value even if the original
                        // element throws.
                        mc.player.experienceProgress = XpAnimationState.getDisplayed();
                        try {
                            original.extractRenderState(g, deltaTracker);
                        } finally {
                            mc.player.experienceProgress = real;
                        }
                    } else {
                        original.extractRenderState(g, deltaTracker);
                    }
                }
        );
    }
}
