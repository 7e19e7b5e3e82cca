package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

/** Stand-in for Minecraft's client game mode. */
public class MultiPlayerGameMode {

    private final GameType type;

    public MultiPlayerGameMode(GameType type) {
        this.type = type;
    }

    /** Only survival and adventure players collect experience. */
    public boolean hasExperience() {
        return type == GameType.SURVIVAL || type == GameType.ADVENTURE;
    }
}
