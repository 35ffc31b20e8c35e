// Plain stand-in for Minecraft 1.20.1 (see README): the status effects the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    /** Resistance. */
    public static final MobEffect f_19606_ = new MobEffect();
}
