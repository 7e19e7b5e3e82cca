package net.minecraft.client;

/** Stand-in for Minecraft's frame-time tracker; the mod only passes it on. */
public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {};
}
