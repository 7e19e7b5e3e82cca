/*
 * Drives the settings screen through its widgets, found by label prefix. Each press or slider move
 * must change LevelUpFlashConfig and write it to the saved JSON file. The RGB sliders appear only
 * while the XP bar colour is not used, reset restores the defaults, and Done returns to the parent
 * screen.
 */
package com.pririvan.levelupflash.config;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

class LevelUpFlashConfigScreenTest {

    static final Minecraft MC = Minecraft.getInstance();

    /**
     * Returns the first widget on the open screen whose label starts with the text, or null; the
     * cast is unchecked, so a widget of the wrong type fails only where the caller assigns it.
     */
    @SuppressWarnings("unchecked")
    static <T extends AbstractWidget> T widget(String label) {
        for (AbstractWidget w : MC.gui.screen.renderables) {
            if (w.getMessage().getString().startsWith(label)) return (T) w;
        }
        return null;
    }

    static void press(String label) {
        Button button = widget(label);
        button.onPress();
    }

    static void slide(String label, double value) {
        AbstractSliderButton slider = widget(label);
        slider.setValue(value);
    }

    @Test
    void eachWidgetChangesAndSavesItsSetting() throws IOException {
        LevelUpFlashConfig.reset();
        Screen parent = new Screen(Component.literal("Mods")) {};
        MC.gui.setScreen(new ModMenuIntegration().getModConfigScreenFactory().create(parent));

        press("Level-up flash: ON");
        assertFalse(LevelUpFlashConfig.get().enableFlash);
        assertFalse(LevelUpFlashConfigTest.saved().get("enableFlash").getAsBoolean());

        assertNull(widget("R: "));
        // Turning the match off adds R, G and B sliders; setting R to full leaves G and B at 0xC9
        // and 0x3C.
        press("Use XP bar color: ON");
        slide("R: ", 1);
        assertEquals(0xFFC93C, LevelUpFlashConfig.get().flashColor);
        slide("G: ", 0);
        // 0.5 gives 0x80 (128), so with G at 0 and R at full the colour becomes 0xFF0080.
        slide("B: ", 0.5);
        assertEquals(0xFF0080, LevelUpFlashConfig.get().flashColor);
        assertEquals(0xFF0080, LevelUpFlashConfigTest.saved().get("flashColor").getAsInt());

        slide("Fade duration (ms): ", 0.3337);
        assertEquals(1650, LevelUpFlashConfig.get().flashDurationMs);
        // The slider's label is rebuilt to show the applied value.
        assertNotNull(widget("Fade duration (ms): 1650"));

        press("Reset to defaults");
        assertTrue(LevelUpFlashConfig.get().enableFlash);
        assertEquals(1500, LevelUpFlashConfig.get().flashDurationMs);
        // Reset also turns XP bar colour matching back on, so the RGB sliders are removed again.
        assertNull(widget("R: "));

        press("Done");
        assertSame(parent, MC.gui.screen);
    }
}
