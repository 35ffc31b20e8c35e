package org.midetec.teleporttag.provider;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.midetec.teleporttag.helper.TeleportHelper;
import org.slf4j.Logger;

/**
 * TeleportTag Mod API
 * Public methods for other Mods to call
 */
public class TeleportTagApi {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Teleport player to Nether or back
     * 
     * @param player Player to be teleported
     * @return true if teleport successful, false otherwise
     */
    public static boolean teleportPlayerToNetherOrBack(ServerPlayer player) {
        // Every entry point delegates to TeleportHelper, so success rules and side effects are
        // decided there; this class only adapts arguments.
        return TeleportHelper.teleportPlayerToNetherOrBack(player);
    }

    /**
     * Teleport player to The End
     * 
     * @param player Player to be teleported
     * @return true if teleport successful, false otherwise
     */
    public static boolean teleportPlayerToTheEnd(ServerPlayer player) {
        return TeleportHelper.teleportPlayerToTheEnd(player);
    }

    /**
     * Teleport player to another player's position
     * 
     * @param player Player to be teleported
     * @param otherPlayer Target player to teleport to
     * @return true if teleport successful, false otherwise
     */
    public static boolean teleportPlayerToOtherPlayer(ServerPlayer player, ServerPlayer otherPlayer) {
        return TeleportHelper.teleportPlayerToOtherPlayer(player, otherPlayer);
    }

    /**
     * Teleport player to specified position
     * 
     * @param player Player to be teleported
     * @param dimensionName Name of the target dimension (e.g., "minecraft:overworld")
     * @param x Target X coordinate
     * @param y Target Y coordinate
     * @param z Target Z coordinate
     * @return true if teleport successful, false if the dimension is not found or teleport fails
     */
    public static boolean teleportPlayerToPos(ServerPlayer player, String dimensionName, int x, int y, int z) {
        // The dimension name must be a valid resource location such as "minecraft:the_nether"; a
        // malformed string makes the ResourceLocation constructor throw instead of returning
        // false.
        ResourceKey<Level> levelResourceKey = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation(dimensionName)
        );        
        ServerLevel targetLevel = player.f_8924_.m_129880_(levelResourceKey);
        // An unloaded or unknown dimension yields null, so the call is refused and logged rather
        // than passed on to the helper.
        if (targetLevel == null) {
            LOGGER.warn("dimension: {} is not found", dimensionName);
            return false;
        }

        // Yaw and pitch are both reset to 0, so the player arrives facing a fixed direction
        // whatever their current view.
        return TeleportHelper.teleportPlayerToPosition(player, targetLevel, new BlockPos(x, y, z), 0.0F, 0.0F);
    }

    /**
     * Teleport player back
     * 
     * @param player Player to be teleported
     * @return true if teleport successful, false otherwise
     */
    public static boolean backhaul(ServerPlayer player) {
        // The return location is whatever TeleportHelper recorded; this method adds no checks of
        // its own.
        return TeleportHelper.backhaul(player);
    }

    /**
     * Teleport player to its last death location
     * 
     * @param player Player to be teleported
     * @return true if teleport successful, false otherwise
     */
    public static boolean teleportPlayerToDeathLocation(ServerPlayer player) {
        return TeleportHelper.teleportPlayerToDeathLocation(player);
    }
}
