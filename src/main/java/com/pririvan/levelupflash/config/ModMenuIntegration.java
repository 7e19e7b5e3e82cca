package com.pririvan.levelupflash.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Wires the config screen into Mod Menu's list.
 */
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor takes the parent screen that Mod Menu passes in, so Done returns there.
        return LevelUpFlashConfigScreen::new;
    }
}
