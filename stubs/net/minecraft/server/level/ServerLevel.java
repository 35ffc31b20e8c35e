// Plain stand-in for Minecraft 1.20.1 (see README): a dimension's world on the server.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.PortalForcer;

public class ServerLevel extends Level {
    public static final BlockPos f_8562_ = new BlockPos(100, 50, 0);

    private final MinecraftServer server;
    private final PortalForcer portalForcer = new PortalForcer(this);
    private final BlockPos sharedSpawnPos = new BlockPos(0, 64, 0);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public PortalForcer m_8871_() {
        return portalForcer;
    }

    public BlockPos m_220360_() {
        return sharedSpawnPos;
    }

    /** No particles are drawn in the stand-in; gives how many were sent. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        // The game returns how many players were sent them, not count.
        return count;
    }

    /** A 5x5 obsidian floor under the end spawn point, with air three blocks high above it. */
    public static void m_8617_(ServerLevel level) {
        int x = f_8562_.m_123341_();
        int y = f_8562_.m_123342_();
        int z = f_8562_.m_123343_();
        for (BlockPos pos : BlockPos.m_121976_(x - 2, y - 1, z - 2, x + 2, y + 2, z + 2)) {
            level.m_46597_(pos, (pos.m_123342_() < y ? Blocks.f_50080_ : Blocks.f_50016_).m_49966_());
        }
    }
}
