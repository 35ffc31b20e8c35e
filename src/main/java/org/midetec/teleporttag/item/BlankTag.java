/*
 * Lets the player open the binding screen from a single-item blank tag. m_7203_ checks
 * Config.TELEPORT_TAG_ENABLE, the same flag that gates BoundTag. On the client side it then opens
 * TeleportTagScreen for the hand holding the tag, through a method present only in the client
 * distribution. The tooltip explains the binding step in three colour-coded lines.
 */
package org.midetec.teleporttag.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.midetec.teleporttag.Config;
import org.midetec.teleporttag.common.MessageHelper;
import org.midetec.teleporttag.helper.I18n;
import org.midetec.teleporttag.screen.TeleportTagScreen;

/**
 * 空白标签
 *
 */
public class BlankTag extends Item {

  public BlankTag(Item.Properties properties) {
    super(properties.m_41487_(1).m_41497_(Rarity.COMMON));
  }

  @Override
  public InteractionResultHolder<ItemStack> m_7203_(
      Level level, Player player, InteractionHand hand) {
    ItemStack stack = player.m_21120_(hand);

    // 配置检查
    if (!Config.TELEPORT_TAG_ENABLE.get()) {
      // When disabled, the message goes out and m_19100_ is returned before any screen can open.
      MessageHelper.sendMessage(player, "item.teleporttag.the_tag_disabled");
      return InteractionResultHolder.m_19100_(stack);
    }

    // 客户端检查
    if (level.m_5776_()) {
      // openBindingUI is marked client-only, so this guard must stay in front of the call. Without
      // it the server side would reach a method absent from its distribution.
      openBindingUI(player, hand);
    }
    // The side flag is passed through, so the client gets m_19092_ with true and the server with
    // false.
    return InteractionResultHolder.m_19092_(stack, level.m_5776_());
  }

  @OnlyIn(Dist.CLIENT)
  private void openBindingUI(Player player, InteractionHand hand) {
    // 创建并打开绑定GUI
    Minecraft.m_91087_().m_91152_(new TeleportTagScreen(hand));
  }

  @Override
  public void m_7373_(
      ItemStack stack,
      @Nullable Level level,
      List<Component> tooltip,
      TooltipFlag flag) {
    // §6, §7 and §8 are Minecraft formatting codes, and only this first line ends with §r. Each
    // text is translated through I18n.t every time the tooltip is built.
    tooltip.add(Component.m_237113_("§6" + I18n.t("item.teleporttag.blank_tag") + "§r"));
    tooltip.add(
        Component.m_237113_("§7" + I18n.t("item.teleporttag.right_click_open_binding_screen")));
    tooltip.add(Component.m_237113_("§8" + I18n.t("item.teleporttag.record_location_name_it")));

    super.m_7373_(stack, level, tooltip, flag);
  }
}
