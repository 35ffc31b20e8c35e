// Plain stand-in for Minecraft 1.20.1 (see README): a player on the server, with a respawn point.
package net.minecraft.server.level;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    private BlockPos respawnPosition;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name, new Inventory());
        this.f_8924_ = level.m_7654_();
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos) {
        this.respawnDimension = dimension;
        this.respawnPosition = pos;
    }

    /** Null when the player has none. */
    public BlockPos m_8961_() {
        return respawnPosition;
    }

    public ResourceKey<Level> m_8963_() {
        return respawnDimension;
    }

    /** Into that level, there; a null level throws, as it does in the game. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        moveTo(Objects.requireNonNull(level), x, y, z, yRot, xRot);
    }
}
