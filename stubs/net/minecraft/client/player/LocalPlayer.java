// Plain stand-in for Minecraft 1.20.1 (see README): the client's player in single player, on a client-side level; it shares the inventory of its twin on the integrated server.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final ServerPlayer twin;

    public LocalPlayer(ServerPlayer twin) {
        super(new Level(twin.m_9236_().m_46472_(), true), twin.m_7755_().getString(), twin.m_150109_());
        this.twin = twin;
    }
}
