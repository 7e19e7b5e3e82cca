package net.minecraft.client.player;

/** Stand-in for Minecraft's client player: its level and progress into the next one. */
public class LocalPlayer {
    public int experienceLevel;
    /** 0..1 along the XP bar. */
    public float experienceProgress;
}
