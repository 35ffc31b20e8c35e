// Plain stand-in for Minecraft 1.20.1 (see README): the blocks the mod places.
package net.minecraft.world.level.block;

public class Blocks {
    /** Air. */
    public static final Block f_50016_ = new Block();
    /** Obsidian. */
    public static final Block f_50080_ = new Block();
    /** A nether portal's inside; only the stand-in places it. */
    public static final Block NETHER_PORTAL = new Block();
}
