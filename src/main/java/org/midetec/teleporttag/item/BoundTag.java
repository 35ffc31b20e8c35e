/*
 * Teleports its holder to a position stored in the stack's NBT. m_7203_ checks
 * Config.TELEPORT_TAG_ENABLE and the item cooldown, then starts a bow-animated use. On the server,
 * m_5922_ calls teleportToBoundLocation, which reads PosX, PosY, PosZ, Yaw and Pitch. It resolves
 * the Dimension string through getLevel and hands off to TeleportHelper.teleportPlayerToPosition.
 * Only a true result starts the shared cooldown, removes the tag unless m_7500_ holds, and plays a
 * sound. The tooltip and display name read the same NBT plus BoundName, BindTime and TagName.
 */
package org.midetec.teleporttag.item;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;

import org.midetec.teleporttag.Config;
import org.midetec.teleporttag.common.MessageHelper;
import org.midetec.teleporttag.helper.I18n;
import org.midetec.teleporttag.helper.TeleportHelper;

/**
 * 绑定标签
 *
 */
public class BoundTag extends Item {

  public BoundTag(Item.Properties properties) {
    super(properties.m_41487_(1).m_41497_(Rarity.COMMON));
  }

  @Override
  public InteractionResultHolder<ItemStack> m_7203_(
      Level level, Player player, InteractionHand hand) {
    ItemStack stack = player.m_21120_(hand);

    // 配置检查
    if (!Config.TELEPORT_TAG_ENABLE.get()) {
      MessageHelper.sendMessage(player, "item.teleporttag.the_tag_disabled");
      return InteractionResultHolder.m_19100_(stack);
    }

    if (player.m_36335_().m_41519_(this)) {
      return InteractionResultHolder.m_19100_(stack);
    }
    if (player.m_36391_(false) || !m_41472_()) {
      player.m_6672_(hand);
      return InteractionResultHolder.m_19090_(stack);
    } else {
      return InteractionResultHolder.m_19098_(stack);
    }
  }

  @Override
  public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
    if (!level.m_5776_() && livingEntity instanceof Player player) {
      ServerPlayer serverPlayer = (ServerPlayer) player;

      // 检查是否在冷却中
      if (player.m_36335_().m_41519_(this)) {
        // Rechecked at the end of use because the cooldown is keyed on the item, so another
        // BoundTag finishing first blocks this one without teleporting or consuming.
        return stack;
      }

      // 执行传送
      if (teleportToBoundLocation(serverPlayer, stack)) {
        // 设置冷却
        player.m_36335_().m_41524_(this, TeleportHelper.COOLDOWN_TICKS);
        // 消耗物品(单个消耗)
        if (!player.m_7500_()) {
          stack.m_41774_(1);
        }
        // 播放传送音效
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
    }
    // Every path returns the same stack object. When teleportToBoundLocation returns false
    // (missing data, a refused dimension, an exception or a failed teleport), the stack is left as
    // it was and no cooldown starts.
    return stack;
  }

  private boolean teleportToBoundLocation(ServerPlayer player, ItemStack stack) {
    CompoundTag tag = stack.m_41783_();

    // 检查NBT是否存在完整的位置信息
    if (tag == null
        || !tag.m_128441_("PosX")
        || !tag.m_128441_("PosY")
        || !tag.m_128441_("PosZ")) {
      // Only the three coordinates are required here. Yaw, Pitch and Dimension are read without a
      // presence check.
      MessageHelper.sendMessage(player, "item.teleporttag.tag_data_corruption");
      return false;
    }

    // The catch covers anything thrown while resolving the dimension or teleporting, such as a
    // Dimension string the ResourceLocation constructor rejects. That case becomes the
    // teleport_fail message and false, so the tag is kept.
    try {
      int x = tag.m_128451_("PosX");
      int y = tag.m_128451_("PosY");
      int z = tag.m_128451_("PosZ");
      float yaw = tag.m_128457_("Yaw");
      float pitch = tag.m_128457_("Pitch");

      // 从NBT中读取维度信息
      ServerLevel targetLevel = getLevel(stack, player.f_8924_);

      // Different dimensions only if allowed
      if (targetLevel != player.m_284548_()
          && !Config.TELEPORT_TAG_ALLOW_ACROSS_DIMENSION.get()) {
        // The levels are compared by identity against the player's current m_284548_ level.
        // Example: a tag bound in another level, used while the flag is off, ends here with the
        // tag unspent.
        MessageHelper.sendMessage(player, "item.teleporttag.can_not_across_dimensions");
        return false;
      }

      // TeleportHelper receives the stored block position and angles, and its boolean goes
      // straight back to m_5922_.
      return TeleportHelper.teleportPlayerToPosition(
          player, targetLevel, new BlockPos(x, y, z), yaw, pitch);
    } catch (Exception e) {
      MessageHelper.sendMessage(player, "item.teleporttag.teleport_fail");
      return false;
    }
  }

  @Override
  public void m_7373_(
      ItemStack stack,
      @Nullable Level level,
      List<Component> tooltip,
      TooltipFlag flag) {
    CompoundTag tag = stack.m_41783_();
    // With no NBT, only the two fixed lines below are added. Example: PosX 10, PosY 64, PosZ -3 is
    // shown as [10, 64, -3].
    if (tag != null) {
      // 显示坐标
      tooltip.add(
          Component.m_237113_(
              "§7§e["
                  + tag.m_128451_("PosX")
                  + ", "
                  + tag.m_128451_("PosY")
                  + ", "
                  + tag.m_128451_("PosZ")
                  + "]"));

      // 显示维度
      String dimension = tag.m_128461_("Dimension");
      // The substring tests run in the order overworld, nether, end, and the first hit wins.
      // "minecraft:the_nether" gives the translated nether name, while a string matching none of
      // them is shown raw.
      String dimensionName =
          dimension.contains("overworld")
              ? I18n.t("item.teleporttag.overworld")
              : dimension.contains("nether")
                  ? I18n.t("item.teleporttag.the_nether")
                  : dimension.contains("end")
                      ? I18n.t("item.teleporttag.the_end")
                      : dimension;
      tooltip.add(
          Component.m_237113_("§7" + I18n.t("item.teleporttag.dimension") + ": §e" + dimensionName));

      // 显示绑定者
      if (tag.m_128441_("BoundName")) {
        String boundName = tag.m_128461_("BoundName");
        tooltip.add(
            Component.m_237113_("§7" + I18n.t("item.teleporttag.binder") + ": §a" + boundName));
      }

      // 显示绑定时间
      if (tag.m_128441_("BindTime")) {
        long bindTime = tag.m_128454_("BindTime");
        // BindTime is taken as milliseconds since the epoch and formatted in the JVM's default
        // time zone.
        String timeStr =
            new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(bindTime));
        tooltip.add(Component.m_237113_("§7" + I18n.t("item.teleporttag.binding_time") + ": §8" + timeStr));
      }
    }

    tooltip.add(
        Component.m_237113_("§6" + I18n.t("item.teleporttag.use_to_teleport_record_location") + "§r"));
    tooltip.add(Component.m_237113_("§9" + I18n.t("item.teleporttag.cooling") + ": §e5s"));

    super.m_7373_(stack, level, tooltip, flag);
  }

  @Override
  public Component m_7626_(ItemStack stack) {
    // 如果有自定义名称，显示自定义名称
    if (stack.m_41788_()) {
      // A name set on the stack wins over TagName. Both get the §b code, so TagName "Home" with no
      // custom name yields "§bHome".
      return Component.m_237113_("§b" + stack.m_41786_().getString());
    }

    // 从NBT中读取标签名称
    CompoundTag tag = stack.m_41783_();
    if (tag != null && tag.m_128441_("TagName")) {
      String tagName = tag.m_128461_("TagName");
      return Component.m_237113_("§b" + tagName);
    }

    // With neither name present, the item's default name is used.
    return super.m_7626_(stack);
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

  /**
   * Returns null when the stack has no NBT or the server is null. Otherwise the Dimension string
   * becomes a level key in Registries.f_256858_ and is looked up with m_129880_. The
   * ResourceLocation constructor throws on a string it rejects, and teleportToBoundLocation
   * catches that.
   */
  private ServerLevel getLevel(ItemStack stack, MinecraftServer server) {
    CompoundTag tag = stack.m_41783_();

    if (tag == null) {
      return null;
    }

    String dimensionStr = tag.m_128461_("Dimension");
    ResourceKey<Level> dimensionKey =
        ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimensionStr));
    if (server == null) {
      return null;
    }
    return server.m_129880_(dimensionKey);
  }
}
