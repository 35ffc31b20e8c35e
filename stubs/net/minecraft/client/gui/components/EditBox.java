// Plain stand-in for Minecraft 1.20.1 (see README): a text box; typing appends within its max length, backspace (259) deletes.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        m_94144_(value);
    }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String m_94155_() {
        return value;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280430_(null, Component.m_237113_(value), x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }

    /**
     * Always appends and returns true; the game's box inserts at the cursor.
     */
    @Override
    public boolean charTyped(char character, int modifiers) {
        m_94144_(value + character);
        return true;
    }

    /**
     * Only backspace; the game's box also handles Delete and arrows.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 259 && !value.isEmpty()) {
            m_94144_(value.substring(0, value.length() - 1));
            return true;
        }
        return false;
    }
}
