// Plain stand-in for Minecraft 1.20.1 (see README): the sound categories the mod names.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL, PLAYERS
}
