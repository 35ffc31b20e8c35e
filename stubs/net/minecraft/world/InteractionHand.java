// Plain stand-in for Minecraft 1.20.1 (see README): a player's two hands.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
