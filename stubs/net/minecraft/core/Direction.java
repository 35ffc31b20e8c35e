// Plain stand-in for Minecraft 1.20.1 (see README): the axes of the world.
package net.minecraft.core;

public class Direction {
    public enum Axis {
        X, Y, Z
    }
}
