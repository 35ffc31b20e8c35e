// Plain stand-in for Minecraft 1.20.1 (see README): makes portals; the stand-in keeps their frame and places no portal blocks.
package net.minecraft.world.level.portal;

import java.util.Optional;

import net.minecraft.BlockUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class PortalForcer {
    /** A portal 2 wide and 3 high whose lower corner is that spot. */
    public Optional<BlockUtil.FoundRectangle> m_77666_(BlockPos pos, Direction.Axis axis) {
        return Optional.of(new BlockUtil.FoundRectangle(pos, 2, 3));
    }
}
