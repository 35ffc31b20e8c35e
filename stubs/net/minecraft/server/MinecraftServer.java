// Plain stand-in for Minecraft 1.20.1 (see README): a server with the overworld, the nether and the end.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    /** The server's allow-nether setting. */
    public boolean netherEnabled = true;

    public MinecraftServer() {
        for (ResourceKey<Level> dimension : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) {
            levels.put(dimension, new ServerLevel(this, dimension));
        }
    }

    /** Null for a dimension the server lacks. */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public boolean m_7079_() {
        return netherEnabled;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /** One game tick for every player online. */
    public void tick() {
        for (ServerPlayer player : List.copyOf(playerList.players)) {
            player.tick();
        }
    }
}
