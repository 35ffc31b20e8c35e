// Plain stand-in for Forge 47 (see README): which way a packet goes.
package net.minecraftforge.network;

public enum NetworkDirection {
    /**
     * Only this one here; Forge also has PLAY_TO_CLIENT and login directions.
     */
    PLAY_TO_SERVER
}
