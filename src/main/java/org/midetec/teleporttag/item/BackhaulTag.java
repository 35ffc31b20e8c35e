/*
 * Runs TeleportHelper.backhaul for the holder as a stackable, consumable tag. m_7203_ checks
 * Config.BACKHAUL_TAG_ENABLE and the item cooldown, then starts a bow-animated use lasting
 * TeleportHelper.USE_DURATION. m_5922_ does the teleport on the server side only. When backhaul
 * reports success, it starts a COOLDOWN_TICKS cooldown keyed on the item itself, so every stack of
 * this tag shares it. It also removes one tag unless m_7500_ holds for the player, and plays a
 * sound at the player's position. A failed teleport changes none of these.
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
 * 回归标签
 *
 */
public class BackhaulTag extends Item {

  private static final Logger LOGGER = LogUtils.getLogger();

  public BackhaulTag(Item.Properties properties) {
    // The stack limit comes from TeleportHelper.MAX_TAG_STACK_SIZE, while the blank and bound tags
    // are capped at one.
    super(properties.m_41487_(TeleportHelper.MAX_TAG_STACK_SIZE).m_41497_(Rarity.COMMON));
  }

  @Override
  public InteractionResultHolder<ItemStack> m_7203_(
      Level level, Player player, InteractionHand hand) {
    ItemStack itemStack = player.m_21120_(hand);

    // 配置检查
    if (!Config.BACKHAUL_TAG_ENABLE.get()) {
      // A disabled tag sends the message and returns m_19100_ without starting use, so the player
      // only gets the notice.
      MessageHelper.sendMessage(player, "item.teleporttag.the_tag_disabled");
      return InteractionResultHolder.m_19100_(itemStack);
    }

    // Checked before use begins, so a tag still cooling down cannot even start the timed use.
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
        // The cooldown is checked again at the end of use because it is keyed on the item: another
        // stack of this tag that finished first blocks this one. Returning here skips the
        // teleport, the consumption and the sound.
        return itemStack;
      }

      // Cooldown, consumption and sound only follow a true result, so a refused backhaul costs
      // nothing and can be retried at once.
      if (TeleportHelper.backhaul(pl)) {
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
