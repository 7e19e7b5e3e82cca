/*
 * Starts the mod as Fabric would, by creating each class listed under the client entry point of
 * every fabric.mod.json on the classpath and passing it to TestGame.start, then checks that a
 * level-up glows and that the modmenu entry point builds the settings screen.
 */
package com.pririvan.levelupflash;

import static com.pririvan.levelupflash.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pririvan.levelupflash.config.LevelUpFlashConfigScreen;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void fabricStartsTheModFromItsJsonAndALevelUpFlashes() throws InterruptedException {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(TestGame::start);
        tick(3, 0.5f);
        // Going from level 3 to 4 counts as a level-up even though progress falls from 0.5 to 0.1.
        tick(4, 0.1f);
        Thread.sleep(30);
        assertTrue(dominant(anchor(frame()), 8));

        ModMenuApi menu = loader.getEntrypoints("modmenu", ModMenuApi.class).get(0);
        assertInstanceOf(LevelUpFlashConfigScreen.class, menu.getModConfigScreenFactory().create(null));
    }
}
