/*
 * Exercises each teleport tag on the server. A test puts the tag in a player's main hand and holds
 * the use for 20 ticks through Game.use. It then checks Game.where, the chat messages, stack
 * counts and cooldowns. All tests share one server, so the config is reloaded and the nether
 * re-enabled before each test. Several refusals are checked to leave the player in place and spend
 * nothing. The last test calls TeleportTagApi directly.
 */
package org.midetec.teleporttag;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.midetec.teleporttag.Game.stack;
import static org.midetec.teleporttag.Game.use;
import static org.midetec.teleporttag.Game.where;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.midetec.teleporttag.helper.I18n;
import org.midetec.teleporttag.provider.TeleportTagApi;

class TagsTest {
    @BeforeEach
    void resetConfig() throws Exception {
        Game.resetConfig();
        // One test turns the nether off, and Game.resetConfig does not restore this flag.
        Game.SERVER.netherEnabled = true;
    }

    @Test
    void netherTagGoesToTheNetherBesideAnIntactPortalAndBackTimesEight() {
        ServerPlayer player = Game.player("nether", Level.f_46428_, 800.5, 70, -80.5, 30, 5);
        ItemStack tags = stack(TeleportTag.NETHER_TAG, 2);
        player.setItemInHand(MAIN_HAND, tags);
        ServerLevel nether = Game.SERVER.m_129880_(Level.f_46429_);
        // Motion and fall distance are set here so the test can see the teleport clear them.
        // Motion becomes the very Vec3.f_82478_ instance and fall distance becomes 0.
        player.m_20256_(new Vec3(1, 2, 3));
        player.f_19789_ = 7;

        use(player);
        // Dividing 800.5 and -80.5 by 8 gives about 100.06 and -10.06, and the player arrives at
        // 101, 71, -10. That is beside a portal whose 2-by-3 opening fills x 100 to 101 and y 70
        // to 72 at z -11, ringed by f_50080_ from x 99 to 102 and y 69 to 73.
        assertEquals("the_nether 101.0 71.0 -10.0 30.0 5.0", where(player));
        for (BlockPos pos : BlockPos.m_121976_(99, 69, -11, 102, 73, -11)) {
            boolean inside = pos.m_123341_() >= 100 && pos.m_123341_() <= 101 && pos.m_123342_() >= 70 && pos.m_123342_() <= 72;
            assertSame((inside ? Blocks.NETHER_PORTAL : Blocks.f_50080_).m_49966_(), nether.getBlockState(pos), pos.toString());
        }
        // The player gets effect f_19606_, one of the two tags is spent, and the item goes on
        // cooldown.
        assertTrue(player.activeEffects.containsKey(MobEffects.f_19606_));
        assertSame(Vec3.f_82478_, player.getDeltaMovement());
        assertEquals(0f, player.f_19789_);
        assertEquals(1, tags.m_41613_());
        assertTrue(player.m_36335_().m_41519_(TeleportTag.NETHER_TAG.get()));

        // This waits out the cooldown. In creative the trip back spends no tag: block 101, -10
        // times 8 is 808, -80, and the player ends at 809, 72, -79.
        Game.tick(100);
        player.creative = true;
        use(player);
        assertEquals("overworld 809.0 72.0 -79.0 30.0 5.0", where(player));
        assertEquals(1, tags.m_41613_());
    }

    @Test
    void netherTagRefusesTheEndAndADisabledNether() {
        ServerPlayer player = Game.player("netherRefused", Level.f_46430_, 0, 64, 0, 0, 0);
        ItemStack tag = stack(TeleportTag.NETHER_TAG, 1);
        player.setItemInHand(MAIN_HAND, tag);
        // In the end the use is refused as unsupported. In the overworld with the nether off it is
        // refused as not enabled. Neither refusal moves the player, spends the tag or starts a
        // cooldown.
        use(player);
        Game.SERVER.netherEnabled = false;
        player.moveTo(Game.SERVER.m_129880_(Level.f_46428_), 0, 64, 0, 0, 0);
        use(player);

        assertEquals(List.of(I18n.t(I18n.DIMENSION_NOT_SUPPORT), I18n.t(I18n.DIMENSION_NOT_ENABLED)), player.messages);
        assertEquals("overworld 0.0 64.0 0.0 0.0 0.0", where(player));
        assertEquals(1, tag.m_41613_());
        assertFalse(player.m_36335_().m_41519_(TeleportTag.NETHER_TAG.get()));
    }

    @Test
    void endTagLandsOnTheEndSpawnFacingZero() {
        ServerPlayer player = Game.player("end", Level.f_46428_, 5, 64, 5, 45, 20);
        player.setItemInHand(MAIN_HAND, stack(TeleportTag.END_TAG, 1));
        use(player);
        // The end spawn is 100.5, 50, 0.5 with facing reset to 0, above an f_50080_ block at 100,
        // 49, 0.
        assertEquals("the_end 100.5 50.0 0.5 0.0 0.0", where(player));
        assertSame(Blocks.f_50080_.m_49966_(), Game.SERVER.m_129880_(Level.f_46430_).getBlockState(new BlockPos(100, 49, 0)));
    }

    @Test
    void backhaulTagGoesToTheRespawnPointOrTheWorldSpawn() {
        ServerPlayer player = Game.player("backhaul", Level.f_46430_, 5, 64, 5, 45, 20);
        player.setItemInHand(MAIN_HAND, stack(TeleportTag.BACKHAUL_TAG, 2));
        // With no respawn point, the player goes to the world spawn 0.5, 64, 0.5 and keeps the
        // facing 45, 20. Later, a nether respawn point at 5, 80, -7 gives its block centre, 5.5,
        // 80, -6.5.
        use(player);
        assertEquals("overworld 0.5 64.0 0.5 45.0 20.0", where(player));

        Game.tick(100);
        player.setRespawnPosition(Level.f_46429_, new BlockPos(5, 80, -7));
        use(player);
        assertEquals("the_nether 5.5 80.0 -6.5 45.0 20.0", where(player));
    }

    @Test
    void theDeadTagGoesToTheLastDeathWithinItsDimension() {
        ServerPlayer player = Game.player("dead", Level.f_46428_, 0, 64, 0, 45, 20);
        player.setItemInHand(MAIN_HAND, stack(TeleportTag.THE_DEAD_TAG, 2));
        // With no death recorded, the first use is refused. A death in the nether is refused while
        // crossing is off. Once crossing is allowed, the player lands on the exact corner 10, 40,
        // -20 facing 0, 0.
        use(player);
        player.lastDeathLocation = Optional.of(new GlobalPos(Level.f_46429_, new BlockPos(10, 40, -20)));
        use(player);
        assertEquals(List.of(I18n.t(I18n.CAN_NOT_FIND_DEATH_LOCATION), I18n.t(I18n.CAN_NOT_ACROSS_DIMENSION)), player.messages);
        assertEquals("overworld 0.0 64.0 0.0 45.0 20.0", where(player));

        Config.THE_DEAD_TAG_ALLOW_ACROSS_DIMENSION.set(true);
        use(player);
        assertEquals("the_nether 10.0 40.0 -20.0 0.0 0.0", where(player));
    }

    @Test
    void playerTagGoesToItsCrafter() throws Exception {
        ServerPlayer crafter = Game.player("Alice", Level.f_46428_, 3.7, 70, -4.2, 0, 0);
        ServerPlayer user = Game.player("Bob", Level.f_46428_, 50, 64, 50, 45, 20);
        crafter.setItemInHand(MAIN_HAND, stack(TeleportTag.BLANK_TAG, 1));
        ItemStack crafted = Game.craft(crafter, "player_tag");
        user.setItemInHand(MAIN_HAND, crafted);
        use(user);
        // Alice stood at 3.7, 70, -4.2, and Bob lands on her block corner 3, 70, -5. Crafting used
        // up her blank tag.
        assertEquals("overworld 3.0 70.0 -5.0 0.0 0.0", where(user));
        assertTrue(crafter.m_21120_(MAIN_HAND).m_41619_());
    }

    @Test
    void playerTagRefusesNoCrafterOfflineCrafterYourselfAndOtherDimensions() throws Exception {
        ServerPlayer crafter = Game.player("Carol", Level.f_46429_, 3, 70, 4, 0, 0);
        ServerPlayer user = Game.player("Dave", Level.f_46428_, 50, 64, 50, 0, 0);
        crafter.setItemInHand(MAIN_HAND, stack(TeleportTag.BLANK_TAG, 1));
        ItemStack crafted = Game.craft(crafter, "player_tag");
        crafter.setItemInHand(MAIN_HAND, crafted);
        // The refusals come in this order: Carol using her own tag, Dave using an uncrafted tag
        // that names no one, Dave while Carol is in another dimension, and Dave with crossing
        // allowed but Carol off the list. Uses are 20 ticks apart, so the final success shows the
        // refusals left no blocking cooldown.
        use(crafter);
        user.setItemInHand(MAIN_HAND, stack(TeleportTag.PLAYER_TAG, 1));
        use(user);
        user.setItemInHand(MAIN_HAND, crafted);
        use(user);
        Game.SERVER.m_6846_().players.remove(crafter);
        Config.PLAYER_TAG_ALLOW_ACROSS_DIMENSION.set(true);
        use(user);
        assertEquals(List.of(I18n.t(I18n.CAN_NOT_USE_FOR_YOURSELF)), crafter.messages);
        assertEquals(List.of(I18n.t(I18n.CAN_NOT_FIND_PLAYER), I18n.t(I18n.CAN_NOT_ACROSS_DIMENSION), I18n.t(I18n.CAN_NOT_FIND_PLAYER)), user.messages);

        Game.SERVER.m_6846_().players.add(crafter);
        use(user);
        assertEquals("the_nether 3.0 70.0 4.0 0.0 0.0", where(user));
    }

    /**
     * Builds the NBT of a bind at block 12, 65, -3 facing 90, 10, without binder, name or time.
     */
    private static ItemStack boundTag(String dimension) {
        ItemStack tag = stack(TeleportTag.BOUND_TAG, 1);
        CompoundTag nbt = tag.m_41784_();
        nbt.m_128405_("PosX", 12);
        nbt.m_128405_("PosY", 65);
        nbt.m_128405_("PosZ", -3);
        nbt.m_128359_("Dimension", dimension);
        nbt.m_128350_("Yaw", 90);
        nbt.m_128350_("Pitch", 10);
        return tag;
    }

    @Test
    void boundTagGoesToItsSpot() {
        ServerPlayer player = Game.player("bound", Level.f_46428_, 50, 64, 50, 45, 20);
        ItemStack tag = boundTag("minecraft:overworld");
        player.setItemInHand(MAIN_HAND, tag);
        use(player);
        // The player enters the stored block at its centre with the stored facing, and the single
        // tag is spent.
        assertEquals("overworld 12.5 65.0 -2.5 90.0 10.0", where(player));
        assertTrue(tag.m_41619_());
    }

    @Test
    void boundTagRefusesCorruptDataOtherDimensionsAndUnknownOnes() {
        ServerPlayer player = Game.player("boundRefused", Level.f_46428_, 50, 64, 50, 45, 20);
        player.setItemInHand(MAIN_HAND, stack(TeleportTag.BOUND_TAG, 1));
        // A bound tag without NBT is reported as corrupt, and a nether spot is refused across
        // dimensions. With crossing allowed, an unknown dimension fails while spending nothing and
        // starting no cooldown.
        use(player);
        ItemStack nether = boundTag("minecraft:the_nether");
        player.setItemInHand(MAIN_HAND, nether);
        use(player);
        Config.TELEPORT_TAG_ALLOW_ACROSS_DIMENSION.set(true);
        ItemStack unknown = boundTag("minecraft:nowhere");
        player.setItemInHand(MAIN_HAND, unknown);
        use(player);
        assertEquals(List.of(I18n.t(I18n.TAG_DATA_CORRUPTION), I18n.t(I18n.CAN_NOT_ACROSS_DIMENSION), I18n.t(I18n.TELEPORT_FAILED)), player.messages);
        assertEquals(1, unknown.m_41613_());
        assertFalse(player.m_36335_().m_41519_(TeleportTag.BOUND_TAG.get()));

        player.setItemInHand(MAIN_HAND, nether);
        use(player);
        assertEquals("the_nether 12.5 65.0 -2.5 90.0 10.0", where(player));
    }

    @Test
    void everyTagCoolsDownFor100TicksAndSpendsNothingMeanwhile() {
        ServerPlayer player = Game.player("cooling", Level.f_46428_, 0, 64, 0, 0, 0);
        for (RegistryObject<Item> tag : List.of(TeleportTag.NETHER_TAG, TeleportTag.END_TAG, TeleportTag.BACKHAUL_TAG, TeleportTag.THE_DEAD_TAG, TeleportTag.PLAYER_TAG, TeleportTag.BOUND_TAG)) {
            ItemStack stack = stack(tag, 1);
            player.setItemInHand(MAIN_HAND, stack);
            // During a 100-tick cooldown, uses fail and start no hold, both at once and after 99
            // ticks. They succeed after the 100th tick. The cooldown is set again before the
            // 20-tick hold, and the count of 1 shows that finishing a hold under cooldown spends
            // nothing.
            player.m_36335_().m_41524_(tag.get(), 100);
            assertEquals(InteractionResult.FAIL, player.useItem(MAIN_HAND).getResult());
            assertFalse(player.isUsingItem());
            Game.tick(99);
            assertEquals(InteractionResult.FAIL, player.useItem(MAIN_HAND).getResult());
            Game.tick(1);
            assertEquals(InteractionResult.SUCCESS, player.useItem(MAIN_HAND).getResult());
            assertTrue(player.isUsingItem(), tag.getKey().toString());
            player.m_36335_().m_41524_(tag.get(), 100);
            Game.tick(20);
            assertEquals(1, stack.m_41613_());
        }
    }

    @Test
    void aTagSwitchedOffInTheConfigFileIsDisabled() throws Exception {
        Path file = Game.LAUNCHER.configFile;
        String defaults = Files.readString(file);
        ServerPlayer player = Game.player("disabled", Level.f_46428_, 0, 64, 0, 0, 0);
        Map<String, RegistryObject<Item>> flags = Map.of("netherTagEnable", TeleportTag.NETHER_TAG, "endTagEnable", TeleportTag.END_TAG,
                "backhaulTagEnable", TeleportTag.BACKHAUL_TAG, "theDeadTagEnable", TeleportTag.THE_DEAD_TAG,
                "playerTagEnable", TeleportTag.PLAYER_TAG, "teleportTagEnable", TeleportTag.BOUND_TAG);
        try {
            // Each round rewrites the file from the saved defaults, so only one flag is off at a
            // time, whatever order Map.of gives.
            flags.forEach((flag, tag) -> {
                write(file, defaults.replace(flag + " = true", flag + " = false"));
                player.messages.clear();
                player.setItemInHand(MAIN_HAND, stack(tag, 1));
                assertEquals(InteractionResult.FAIL, player.useItem(MAIN_HAND).getResult());
                assertFalse(player.isUsingItem());
                assertEquals(List.of(I18n.t(I18n.THE_TAG_DISABLED)), player.messages, flag);
            });
        } finally {
            // Game.resetConfig reloads this same file before every later test, so the file must
            // end up back at its defaults.
            write(file, defaults);
        }
    }

    /**
     * Writes the text and reloads the config from it, so the next use sees the change. Checked
     * exceptions are wrapped because the forEach lambda cannot throw them.
     */
    private static void write(Path file, String text) {
        try {
            Files.writeString(file, text);
            Game.LAUNCHER.commonConfig.load(file);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void apiMovesPlayers() {
        ServerPlayer player = Game.player("api", Level.f_46428_, 16, 64, 8, 45, 20);
        ServerPlayer other = Game.player("apiOther", Level.f_46428_, 1, 2, 3, 0, 0);
        player.lastDeathLocation = Optional.of(new GlobalPos(Level.f_46430_, new BlockPos(7, 8, 9)));

        // The nether trip from 16, 64, 8 divides x and z by 8 to get 2 and 1, and the player
        // arrives at 3, 65, 2. The later moves reach the end spawn, the other player's exact spot,
        // a block centre, the world spawn and the exact death spot.
        assertTrue(TeleportTagApi.teleportPlayerToNetherOrBack(player));
        assertEquals("the_nether 3.0 65.0 2.0 45.0 20.0", where(player));
        assertTrue(TeleportTagApi.teleportPlayerToTheEnd(player));
        assertEquals("the_end 100.5 50.0 0.5 0.0 0.0", where(player));
        assertTrue(TeleportTagApi.teleportPlayerToOtherPlayer(player, other));
        assertEquals("overworld 1.0 2.0 3.0 0.0 0.0", where(player));
        assertTrue(TeleportTagApi.teleportPlayerToPos(player, "minecraft:the_nether", 4, 5, 6));
        assertEquals("the_nether 4.5 5.0 6.5 0.0 0.0", where(player));
        assertTrue(TeleportTagApi.backhaul(player));
        assertEquals("overworld 0.5 64.0 0.5 0.0 0.0", where(player));
        assertTrue(TeleportTagApi.teleportPlayerToDeathLocation(player));
        assertEquals("the_end 7.0 8.0 9.0 0.0 0.0", where(player));

        // An unknown dimension and a player sent to themselves both return false and leave the
        // player at the death spot.
        assertFalse(TeleportTagApi.teleportPlayerToPos(player, "minecraft:nowhere", 4, 5, 6));
        assertFalse(TeleportTagApi.teleportPlayerToOtherPlayer(player, player));
        assertEquals("the_end 7.0 8.0 9.0 0.0 0.0", where(player));
    }
}
