// Plain stand-in for Minecraft 1.20.1 (see README): the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11852_ = new SoundEvent();
    public static final SoundEvent f_12287_ = new SoundEvent();
    public static final SoundEvent f_11887_ = new SoundEvent();
}
