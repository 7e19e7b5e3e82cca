package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.Gui;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for Fabric API's HUD registry: the HUD elements in drawing order,
 * starting with the vanilla info bar and level number.
 */
public final class HudElementRegistry {

    private HudElementRegistry() {}

    /**
     * Only two vanilla elements are held here; Fabric API registers all of them.
     */
    private static final List<Identifier> IDS = new ArrayList<>(
            List.of(VanillaHudElements.INFO_BAR, VanillaHudElements.EXPERIENCE_LEVEL));
    private static final List<HudElement> ELEMENTS = new ArrayList<>(
            List.of(Gui::extractExperienceBar, Gui::extractExperienceLevel));

    public static void attachElementBefore(Identifier beforeThis, Identifier id, HudElement element) {
        int i = IDS.indexOf(beforeThis);
        IDS.add(i, id);
        ELEMENTS.add(i, element);
    }

    /** Hands the current element to the function and puts what it returns in its place. */
    public static void replaceElement(Identifier id, Function<HudElement, HudElement> replacer) {
        int i = IDS.indexOf(id);
        ELEMENTS.set(i, replacer.apply(ELEMENTS.get(i)));
    }

    /** The elements in the order the HUD draws them. */
    public static List<HudElement> elements() {
        return ELEMENTS;
    }
}
