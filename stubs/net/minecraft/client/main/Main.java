package net.minecraft.client.main;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.GameType;

/**
 * The example start: plays Minecraft's and Fabric's part around the mods on
 * the classpath. Game folder run/; each argument LEVEL:PROGRESS is one game
 * tick, whose last HUD frame is saved as run/frame-N.png; then the settings
 * screen that Mod Menu would open is listed widget by widget.
 */
public final class Main {

    private static final String GAME_DIR = "run";
    private static final int FRAMES_PER_TICK = 5;

    public static void main(String[] args) throws IOException, InterruptedException {
        System.setProperty(FabricLoader.GAME_DIR, GAME_DIR);
        FabricLoader loader = FabricLoader.getInstance();
        for (ClientModInitializer mod : loader.getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }

        Minecraft mc = Minecraft.getInstance();
        mc.player = new LocalPlayer();
        mc.gameMode = new MultiPlayerGameMode(GameType.SURVIVAL);
        for (int n = 1; n <= args.length; n++) {
            String[] tick = args[n - 1].split(":");
            mc.player.experienceLevel = Integer.parseInt(tick[0]);
            mc.player.experienceProgress = Float.parseFloat(tick[1]);
            mc.tick();
            GuiGraphicsExtractor frame = null;
            for (int f = 0; f < FRAMES_PER_TICK; f++) {
                Thread.sleep(50 / FRAMES_PER_TICK);
                frame = mc.gui.render();
            }
            File file = new File(GAME_DIR, "frame-" + n + ".png");
            ImageIO.write(frame.image, "png", file);
            System.out.println(file + " level " + tick[0] + " progress " + tick[1]);
        }

        for (ModMenuApi api : loader.getEntrypoints("modmenu", ModMenuApi.class)) {
            mc.gui.setScreen(api.getModConfigScreenFactory().create(null));
            for (AbstractWidget widget : mc.gui.screen.renderables) {
                System.out.println(widget);
            }
        }
    }
}
