package net.minecraft.client.gui;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Stand-in for Minecraft's in-game GUI: draws the HUD elements in their
 * registered order, shows one screen at a time, and holds plain versions of
 * the vanilla experience bar and level number.
 */
public class Gui {

    /** GUI-scaled size of a 1280x720 window at scale 3. */
    public static final int WIDTH = 427, HEIGHT = 240;
    private static final int XP_GREEN = 0xFF80FF20;
    /** Digits 0-9 as 3x5 bitmaps, top row in the high bits. */
    private static final int[] DIGITS = {
            0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    public Screen screen;

    /** Shows a screen laid out for the GUI size; null closes it. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(Minecraft.getInstance(), WIDTH, HEIGHT);
    }

    /** Draws one HUD frame. */
    public GuiGraphicsExtractor render() {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(WIDTH, HEIGHT);
        for (HudElement element : HudElementRegistry.elements()) {
            element.extractRenderState(g, DeltaTracker.ZERO);
        }
        return g;
    }

    /** Vanilla's INFO_BAR, plainly: a 182x5 track filled with the player's progress. */
    public static void extractExperienceBar(GuiGraphicsExtractor g, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        int x = g.guiWidth() / 2 - 91;
        int y = g.guiHeight() - 29;
        g.fill(x, y, x + 182, y + 5, 0xFF202020);
        // A flat colour fill, whereas vanilla draws the bar from sprites.
        g.fill(x, y, x + Math.round(mc.player.experienceProgress * 182), y + 5, XP_GREEN);
    }

    /** Vanilla's EXPERIENCE_LEVEL: the level in green digits centred above the bar. */
    public static void extractExperienceLevel(GuiGraphicsExtractor g, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.player.experienceLevel <= 0) return;
        String s = Integer.toString(mc.player.experienceLevel);
        // Plain 3x5 bitmaps, whereas vanilla draws the level as outlined font text.
        int x = (g.guiWidth() - 4 * s.length() + 1) / 2;
        int y = g.guiHeight() - 35;
        for (char c : s.toCharArray()) {
            int glyph = DIGITS[c - '0'];
            for (int i = 0; i < 15; i++) {
                if ((glyph >> (14 - i) & 1) != 0) {
                    g.fill(x + i % 3, y + i / 3, x + i % 3 + 1, y + i / 3 + 1, XP_GREEN);
                }
            }
            x += 4;
        }
    }
}
