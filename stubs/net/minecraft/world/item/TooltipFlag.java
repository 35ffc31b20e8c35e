// Plain stand-in for Minecraft 1.20.1 (see README): whether a tooltip shows advanced details.
package net.minecraft.world.item;

public interface TooltipFlag {
}
