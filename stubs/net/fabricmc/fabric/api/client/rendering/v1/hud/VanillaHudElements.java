package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

/** Stand-in for Fabric API's ids of the vanilla HUD elements the mod uses. */
public final class VanillaHudElements {

    private VanillaHudElements() {}

    public static final Identifier INFO_BAR = Identifier.fromNamespaceAndPath("minecraft", "info_bar");
    public static final Identifier EXPERIENCE_LEVEL = Identifier.fromNamespaceAndPath("minecraft", "experience_level");
}
