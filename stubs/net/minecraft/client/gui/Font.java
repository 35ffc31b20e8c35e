// Plain stand-in for Minecraft 1.20.1 (see README): the font texts are drawn in; nothing is drawn in the stand-in.
package net.minecraft.client.gui;

public class Font {
}
