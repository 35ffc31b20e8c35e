// Plain stand-in for Minecraft 1.20.1 (see README): how a use of an item went.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
