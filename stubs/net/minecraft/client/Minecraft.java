// Plain stand-in for Minecraft 1.20.1 (see README): the client, its player and the screen it shows, in a 427 x 240 window.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    /** The screen shown; null when none is. */
    public Screen screen;
    private final int width = 427;
    private final int height = 240;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        // Null stays null here, never the real client's title screen.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }
}
