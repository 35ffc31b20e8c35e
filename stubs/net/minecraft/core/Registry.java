// Plain stand-in for Minecraft 1.20.1 (see README): the type of a registry, for the generics of its keys.
package net.minecraft.core;

public interface Registry<T> {
}
