package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

/**
 * Stand-in for Minecraft's client: the one game instance, its player and game
 * mode (null outside a world), its GUI, and the client tick that Fabric hooks.
 */
public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    public final Gui gui = new Gui();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Ends one game tick: Fabric calls every END_CLIENT_TICK listener here. */
    public void tick() {
        // No game logic runs here, only the END_CLIENT_TICK listeners.
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.onEndTick(this);
        }
    }
}
