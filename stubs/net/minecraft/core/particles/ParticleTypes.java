// Plain stand-in for Minecraft 1.20.1 (see README): the particles the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123760_ = new ParticleOptions() {
    };
}
