// Plain stand-in for Minecraft 1.20.1 (see README): how a held use looks; nothing is drawn in the stand-in.
package net.minecraft.world.item;

public enum UseAnim {
    /**
     * Only two of Minecraft's use animations; EAT, DRINK and the rest are absent.
     */
    NONE, BOW
}
