// Stand-in for Minecraft's client, not the real game: a game directory, a font, a player, the open
// screen and the window's size.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Font font = new Font();
    public LocalPlayer player;
    public Screen screen;
    private int width = 854;
    private int height = 480;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, this.width, this.height);
        }
    }

    /** The window was resized: the open screen is laid out again at the new size. */
    public void resizeDisplay(int width, int height) {
        this.width = width;
        this.height = height;
        if (this.screen != null) {
            this.screen.init(this, width, height);
        }
    }
}
