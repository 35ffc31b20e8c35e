// Plain stand-in for Minecraft 1.20.1 (see README): a sound; nothing is heard in the stand-in.
package net.minecraft.sounds;

public class SoundEvent {
}
