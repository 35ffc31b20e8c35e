// Plain stand-in for Minecraft 1.20.1 (see README): keeps what is drawn, so that a caller can read what a screen shows.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /** A text drawn at x, y; for a centred text, x is its centre. */
    public record Drawn(String text, int x, int y) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Font and colour are ignored here.
     */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        drawn.add(new Drawn(text.getString(), x, y));
    }

    public void m_280430_(Font font, Component text, int x, int y, int color) {
        drawn.add(new Drawn(text.getString(), x, y));
    }
}
