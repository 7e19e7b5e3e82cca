package com.pririvan.levelupflash.client;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Draws the current experience level above the XP bar
 * whenever the player has at least one level.
 */
public final class LevelNumberRenderer {
    private LevelNumberRenderer() {}

    public static void render(class_332 graphics) {
        class_310 mc = class_310.method_1551();
        // Bail out before field_1724 is dereferenced below.
        if (mc.field_1724 == null) return;

        int lvl = mc.field_1724.field_7520;
        // Zero or negative levels draw nothing.
        if (lvl <= 0) return;

        int w = mc.method_22683().method_4486();
        int h = mc.method_22683().method_4502();
        class_327 font = mc.field_1772;

        String s = Integer.toString(lvl);
        // Integer division centres the text and rounds left, e.g. width 320 and text width 12 give
        // x = 154.
        int x = (w - font.method_1727(s)) / 2;
        // Placed just above the XP bar row near the bottom of the screen.
        int y = h - 31 - 4;
        int black = 0xFF000000;
        int green = 0xFF80FF20; // XP green

        // 4-way 1px black outline, then the green number on top.
        graphics.method_51433(font, s, x + 1, y, black, false);
        graphics.method_51433(font, s, x - 1, y, black, false);
        graphics.method_51433(font, s, x, y + 1, black, false);
        graphics.method_51433(font, s, x, y - 1, black, false);
        // Drawn last so the green sits over the four black offset copies.
        graphics.method_51433(font, s, x, y, green, false);
    }
}
