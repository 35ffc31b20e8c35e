// Plain stand-in for Minecraft 1.20.1 (see README): a kind of block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultBlockState = new BlockState();

    public BlockState m_49966_() {
        return defaultBlockState;
    }
}
