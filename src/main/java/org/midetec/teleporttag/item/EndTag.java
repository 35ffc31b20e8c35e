/*
 * Runs TeleportHelper.teleportPlayerToTheEnd as a stackable, consumable tag. m_7203_ checks
 * Config.END_TAG_ENABLE and the item cooldown, then starts a bow-animated use lasting
 * TeleportHelper.USE_DURATION. m_5922_ acts on the server side only. After a successful teleport
 * it sets a COOLDOWN_TICKS cooldown keyed on the item, shared by every EndTag stack. It also takes
 * one tag unless m_7500_ holds for the player and plays a sound where the player now stands. A
 * false result leaves the stack, cooldown and sound untouched.
 */
package org.midetec.teleporttag.item;

import com.mojang.logging.LogUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;

import org.midetec.teleporttag.Config;
import org.midetec.teleporttag.common.MessageHelper;
import org.midetec.teleporttag.helper.TeleportHelper;
import org.slf4j.Logger;

/**
 * 末地标签
 *
 */
public class EndTag extends Item {

  private static final Logger LOGGER = LogUtils.getLogger();

  public EndTag(Item.Properties properties) {
    // The stack limit is TeleportHelper.MAX_TAG_STACK_SIZE, the same limit used by the backhaul
    // and nether tags.
    super(properties.m_41487_(TeleportHelper.MAX_TAG_STACK_SIZE).m_41497_(Rarity.COMMON));
  }

  @Override
  public InteractionResultHolder<ItemStack> m_7203_(
      Level level, Player player, InteractionHand hand) {
    ItemStack itemStack = player.m_21120_(hand);

    // 配置检查
    if (!Config.END_TAG_ENABLE.get()) {
      // Disabling the tag only blocks use: the player gets the message and m_19100_ is returned
      // before any use starts.
      MessageHelper.sendMessage(player, "item.teleporttag.the_tag_disabled");
      return InteractionResultHolder.m_19100_(itemStack);
    }

    // A cooldown blocks use at the start, without any message.
    if (player.m_36335_().m_41519_(this)) {
      return InteractionResultHolder.m_19100_(itemStack);
    }
    if (player.m_36391_(false) || !m_41472_()) {
      player.m_6672_(hand);
      return InteractionResultHolder.m_19090_(itemStack);
    } else {
      return InteractionResultHolder.m_19098_(itemStack);
    }
  }

  @Override
  public ItemStack m_5922_(ItemStack itemStack, Level level, LivingEntity livingEntity) {

    // 执行传送
    if (livingEntity instanceof Player player && !level.m_5776_()) {
      ServerPlayer pl = (ServerPlayer) player;

      // 冷却
      if (player.m_36335_().m_41519_(this)) {
        // The cooldown is checked again because it may have begun after this use started, for
        // example when another EndTag stack finished first. Returning the stack untouched skips
        // everything below.
        return itemStack;
      }

      // Cooldown, consumption and sound depend only on this result, so a refused teleport can be
      // tried again at once with the same tag.
      if (TeleportHelper.teleportPlayerToTheEnd(pl)) {
        player.m_36335_().m_41524_(this, TeleportHelper.COOLDOWN_TICKS);
        // 消耗物品(单个消耗)
        if (!player.m_7500_()) {
          itemStack.m_41774_(1);
        }
        player
            .m_9236_()
            .m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_12287_,
                SoundSource.PLAYERS,
                0.7f,
                1.0f
            );
      }

      if (level.m_5776_() && itemStack.m_41613_() > 0) {
        return itemStack;
      }
    }
    return itemStack;
  }

  @Override
  public UseAnim m_6164_(ItemStack stack) {
    return UseAnim.BOW; // Should use bow animation when right-clicking like using a bow
  }

  @Override
  public int m_8105_(ItemStack stack) {
    return TeleportHelper.USE_DURATION; // Set duration of usage
  }

  /**
   * Disable all tool actions for this item
   *
   * @param stack ItemStack
   * @param action ToolAction
   */
  @Override
  public boolean canPerformAction(ItemStack stack, net.minecraftforge.common.ToolAction action) {
    return false;
  }
}
