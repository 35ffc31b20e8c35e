// Plain stand-in for Minecraft 1.20.1 (see README): a block as it stands in the world.
package net.minecraft.world.level.block.state;

public class BlockState {
}
