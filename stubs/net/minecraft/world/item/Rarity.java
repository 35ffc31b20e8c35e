// Plain stand-in for Minecraft 1.20.1 (see README): how rare an item is.
package net.minecraft.world.item;

public enum Rarity {
    /**
     * Only COMMON here; Minecraft also has UNCOMMON, RARE and EPIC.
     */
    COMMON
}
