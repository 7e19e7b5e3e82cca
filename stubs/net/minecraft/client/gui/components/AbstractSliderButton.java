package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's slider: a 0..1 value the subclass turns into a setting. */
public abstract class AbstractSliderButton extends AbstractWidget {

    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    /** What dragging the knob does: moves it within 0..1, then applies and relabels. */
    public void setValue(double value) {
        // This always applies the value; vanilla skips applyValue when the value is unchanged.
        this.value = Math.max(0, Math.min(1, value));
        applyValue();
        updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
}
