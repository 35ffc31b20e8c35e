/*
 * Defines the mod's nine boolean settings on one ForgeConfigSpec builder and freezes them into
 * SPEC, which TeleportTag registers as a COMMON config. Six are per-tag on/off switches that
 * default to true, and the three cross-dimension switches default to false.
 */
package org.midetec.teleporttag;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = TeleportTag.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
    /**
     * Every define call below appends its entry to this one builder, so the builder holds the full
     * option list until SPEC is built from it.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue TELEPORT_TAG_ENABLE = BUILDER
            .comment("teleport tag enable")
            .define("teleportTagEnable", true);
    public static final ForgeConfigSpec.BooleanValue BACKHAUL_TAG_ENABLE = BUILDER
            .comment("backhaul tag enable")
            .define("backhaulTagEnable", true);
    public static final ForgeConfigSpec.BooleanValue NETHER_TAG_ENABLE = BUILDER
            .comment("nether tag enable")
            .define("netherTagEnable", true);
    public static final ForgeConfigSpec.BooleanValue END_TAG_ENABLE = BUILDER
            .comment("end tag enable")
            .define("endTagEnable", true);
    public static final ForgeConfigSpec.BooleanValue THE_DEAD_TAG_ENABLE = BUILDER
            .comment("the dead tag enable")
            .define("theDeadTagEnable", true);
    public static final ForgeConfigSpec.BooleanValue PLAYER_TAG_ENABLE = BUILDER
            .comment("player tag enable")
            .define("playerTagEnable", true);
    /**
     * From here on the defaults switch to false, so a newly generated file has all six tags
     * enabled and all three cross-dimension options off.
     */
    public static final ForgeConfigSpec.BooleanValue TELEPORT_TAG_ALLOW_ACROSS_DIMENSION = BUILDER
            .comment("teleport tag allow across dimension")
            .define("teleportTagAllowAcrossDimension", false);
    public static final ForgeConfigSpec.BooleanValue THE_DEAD_TAG_ALLOW_ACROSS_DIMENSION = BUILDER
            .comment("the dead tag allow across dimension")
            .define("theDeadTagAllowAcrossDimension", false);
    public static final ForgeConfigSpec.BooleanValue PLAYER_TAG_ALLOW_ACROSS_DIMENSION = BUILDER
            .comment("player tag allow across dimension")
            .define("playerTagAllowAcrossDimension", false);

    /**
     * Must stay after every define above. Static fields initialise in source order, so an option
     * declared after this line would not be part of SPEC.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Runs on the mod event bus for each ModConfigEvent. The body is empty, so no value is cached
     * here.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
    }
}
