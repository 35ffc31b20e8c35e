// Plain stand-in for Forge 47 (see README): the kinds of a mod's config.
package net.minecraftforge.fml.config;

public class ModConfig {
    /**
     * Only COMMON here; Forge also has CLIENT and SERVER.
     */
    public enum Type {
        /** One file, read on the client and the server alike: config/<modid>-common.toml. */
        COMMON
    }
}
