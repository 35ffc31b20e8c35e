// Plain stand-in for Minecraft 1.20.1 (see README): makes portals, as portal blocks in an obsidian frame.
package net.minecraft.world.level.portal;

import java.util.Optional;

import net.minecraft.BlockUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

public class PortalForcer {
    private final ServerLevel level;

    public PortalForcer(ServerLevel level) {
        this.level = level;
    }

    /** A portal 2 wide along that axis and 3 high whose lower corner is that spot, framed in obsidian. */
    public Optional<BlockUtil.FoundRectangle> m_77666_(BlockPos pos, Direction.Axis axis) {
        int alongX = axis == Direction.Axis.X ? 1 : 0;
        for (int along = -1; along <= 2; along++) {
            for (int up = -1; up <= 3; up++) {
                boolean frame = along < 0 || along > 1 || up < 0 || up > 2;
                BlockPos block = new BlockPos(pos.m_123341_() + along * alongX, pos.m_123342_() + up, pos.m_123343_() + along * (1 - alongX));
                level.m_46597_(block, (frame ? Blocks.f_50080_ : Blocks.NETHER_PORTAL).m_49966_());
            }
        }
        // Never empty here; Minecraft searches for room and can return empty.
        return Optional.of(new BlockUtil.FoundRectangle(pos, 2, 3));
    }
}
