/*
 * Bounds here are final, unlike Minecraft's widgets, which can be moved.
 */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's widget base: bounds and a label. */
public abstract class AbstractWidget {

    private final int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "\"" + message.getString() + "\" at " + x + "," + y + " " + width + "x" + height;
    }
}
