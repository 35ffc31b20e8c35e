// Plain stand-in for Minecraft 1.20.1 (see README): a kind of particle.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
