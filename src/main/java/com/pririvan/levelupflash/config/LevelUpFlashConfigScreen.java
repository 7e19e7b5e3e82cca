/*
 * Shows a settings screen that edits the shared LevelUpFlashConfig instance in place and saves it
 * to disk after every toggle, slider move, reset and close. init lays out the rows top-down by
 * advancing y by one step per row. Each toggle flips a field, saves, then rebuilds the whole
 * widget list so labels update and the R/G/B row appears or disappears. Sliders are IntSlider
 * objects that turn their 0..1 position into a stepped integer, hand it to a setter lambda and
 * save.
 */
package com.pririvan.levelupflash.config;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * In-game settings screen built from Minecraft's standard widgets. Every change
 * is written to disk the moment it happens.
 */
public class LevelUpFlashConfigScreen extends Screen {

    private final Screen parent;

    public LevelUpFlashConfigScreen(Screen parent) {
        super(Component.literal("Level-up Enhanced"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Fetched again on every init, so after reset() replaces the instance, the rebuild binds
        // each lambda to the new object instead of the discarded one.
        LevelUpFlashConfig c = LevelUpFlashConfig.get();
        int cx = this.width / 2;
        int bw = 280;
        int x = cx - bw / 2;
        int y = 24;
        int rh = 20;   // button/slider widget height
        int gap = 21;  // vertical step between rows

        // --- Flash ---
        addRenderableWidget(Button.builder(Component.literal("Level-up flash: " + onoff(c.enableFlash)), b -> {
            c.enableFlash = !c.enableFlash;
            LevelUpFlashConfig.save();
            // Labels are fixed when a button is built, so the screen must be rebuilt to show the
            // new state.
            rebuild();
        }).bounds(x, y, bw, rh).build());
        y += gap;

        addRenderableWidget(Button.builder(Component.literal("Use XP bar color: " + onoff(c.matchXpBarColor)), b -> {
            c.matchXpBarColor = !c.matchXpBarColor;
            LevelUpFlashConfig.save();
            rebuild();
        }).bounds(x, y, bw, rh).build());
        y += gap;

        // R / G / B sliders for the custom color (only when not using the XP bar color).
        if (!c.matchXpBarColor) {
            int sp = 4;
            // With bw 280 and two 4px gaps, each channel slider is (280 - 8) / 3 = 90 wide.
            int cw = (bw - 2 * sp) / 3;
            addSlider(x, y, cw, rh, "R", 0, 255, 1, () -> channel(16), v -> setChannel(16, v));
            addSlider(x + cw + sp, y, cw, rh, "G", 0, 255, 1, () -> channel(8), v -> setChannel(8, v));
            addSlider(x + 2 * (cw + sp), y, cw, rh, "B", 0, 255, 1, () -> channel(0), v -> setChannel(0, v));
            y += gap;
        }

        addSlider(x, y, bw, rh, "Fade duration (ms)", 0, 5000, 50,
                () -> c.flashDurationMs, v -> c.flashDurationMs = v);
        y += gap;
        addSlider(x, y, bw, rh, "Brightness (%)", 0, 200, 5,
                () -> c.flashIntensityPercent, v -> c.flashIntensityPercent = v);
        y += gap;
        addSlider(x, y, bw, rh, "Length along bar (%)", 30, 200, 5,
                () -> c.flashWidthPercent, v -> c.flashWidthPercent = v);
        y += gap;
        addSlider(x, y, bw, rh, "Glow spread (%)", 30, 200, 5,
                () -> c.flashSpreadPercent, v -> c.flashSpreadPercent = v);
        y += gap;

        // --- XP bar ---
        int sp = 4;
        // The two bar buttons get 138 each: (280 - 4) / 2 = 138 on the left, and 280 - 138 - 4 =
        // 138 on the right.
        int half = (bw - sp) / 2;
        addRenderableWidget(Button.builder(Component.literal("Bar: " + (c.useEnhancedBar ? "Enhanced" : "Vanilla/pack")), b -> {
            c.useEnhancedBar = !c.useEnhancedBar;
            LevelUpFlashConfig.save();
            rebuild();
        }).bounds(x, y, half, rh).build());
        addRenderableWidget(Button.builder(Component.literal("Smooth fill: " + onoff(c.enableSmoothXp)), b -> {
            c.enableSmoothXp = !c.enableSmoothXp;
            LevelUpFlashConfig.save();
            rebuild();
        }).bounds(x + half + sp, y, bw - half - sp, rh).build());
        y += gap;
        addSlider(x, y, bw, rh, "Fill speed", 1, 30, 1,
                () -> c.smoothXpSpeed, v -> c.smoothXpSpeed = v);

        // --- Bottom: reset + done ---
        addRenderableWidget(Button.builder(Component.literal("Reset to defaults"), b -> {
            LevelUpFlashConfig.reset();
            rebuild();
        }).bounds(cx - 140, this.height - 26, 136, rh).build());
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
                .bounds(cx + 4, this.height - 26, 136, rh).build());
    }

    private void addSlider(int x, int y, int w, int h, String label, int min, int max,
                           int step, IntSupplier getter, IntConsumer setter) {
        addRenderableWidget(new IntSlider(x, y, w, h, label, min, max, step, getter, setter));
    }

    /** Pull channel 16/8/0 (R/G/B) out of the stored color. */
    private int channel(int shift) {
        // For 0x5FC93C, shift 16 gives 0x5F, shift 8 gives 0xC9 and shift 0 gives 0x3C.
        return (LevelUpFlashConfig.get().flashColor >> shift) & 0xFF;
    }

    /** Write one channel while keeping the other two. */
    private void setChannel(int shift, int value) {
        value = Math.max(0, Math.min(255, value));
        LevelUpFlashConfig c = LevelUpFlashConfig.get();
        // For shift 8 the mask is ~0xFF00, so with 0x5FC93C and a value of 0x10 the result is
        // 0x5F103C.
        int mask = ~(0xFF << shift);
        c.flashColor = (c.flashColor & mask) | (value << shift);
    }

    @Override
    public void onClose() {
        LevelUpFlashConfig.save();
        if (this.minecraft != null) this.minecraft.gui.setScreen(parent);
    }

    /** Rebuild the widget list (after a toggle changes which widgets exist). */
    private void rebuild() {
        // Clearing first is required, because init only adds widgets and would otherwise stack
        // duplicates.
        this.clearWidgets();
        this.init();
    }

    private static String onoff(boolean b) {
        return b ? "ON" : "OFF";
    }

    /** Integer-valued slider that snaps to a fixed step and saves on every change. */
    private static final class IntSlider extends AbstractSliderButton {
        private final String label;
        private final int min, max, step;
        private final IntConsumer setter;

        IntSlider(int x, int y, int w, int h, String label, int min, int max, int step,
                  IntSupplier getter, IntConsumer setter) {
            // The starting position is the stored value's fraction of the range, so 1500 ms on
            // 0..5000 gives 0.3. Math.max(1, …) keeps min == max from dividing by zero.
            super(x, y, w, h, Component.empty(),
                    (double) (getter.getAsInt() - min) / Math.max(1, (max - min)));
            this.label = label;
            this.min = min;
            this.max = max;
            this.step = step;
            this.setter = setter;
            updateMessage();
        }

        /** The integer stored in the slider's current 0..1 position. */
        private int current() {
            int range = Math.max(1, (max - min));
            int v = min + (int) Math.round(this.value * range);
            // On 0..200 with step 5, a position of 0.51 gives 102, and round(102 / 5) * 5 = 100.
            v = min + Math.round((float) (v - min) / step) * step; // snap to step
            return Math.max(min, Math.min(max, v)); // clamp absorbs rounding
        }

        @Override
        protected void updateMessage() {
            this.setMessage(Component.literal(label + ": " + current()));
        }

        @Override
        protected void applyValue() {
            setter.accept(current());
            // The setter only writes the field, so the save happens here.
            LevelUpFlashConfig.save(); // persist on every change
        }
    }
}
