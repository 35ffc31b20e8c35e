/*
 * Consumable item that teleports its user to the player whose UUID and name are stored in its NBT
 * under CRAFTER_UUID and CRAFTER_NAME. m_7836_ writes those two keys on the server side. m_7203_
 * screens a use against the config switch and the cooldown before starting it. m_5922_ repeats the
 * cooldown check, validates the bound target and hands the move to TeleportHelper. A successful
 * teleport sets the cooldown that later blocks both methods, and the tooltip and name methods read
 * the same CRAFTER_NAME key.
 */
package org.midetec.teleporttag.item;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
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
import org.slf4j.Logger;

public class PlayerTag extends Item {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * These NBT keys are shared by the writer in m_7836_ and the readers in m_5922_, m_7373_ and
     * m_7626_; changing a key means stacks saved with the old spelling read as unbound.
     */
    public static final String CRAFTER_UUID = "CrafterUUID";
    public static final String CRAFTER_NAME = "CrafterName";

    public PlayerTag(Properties properties) {
        // The Properties passed in are overwritten for stack size and rarity, so the shared
        // constant in TeleportHelper decides the stack limit for both tag items.
        super(properties.m_41487_(TeleportHelper.MAX_TAG_STACK_SIZE).m_41497_(Rarity.COMMON));
    }

    @Override
    public void m_7836_(ItemStack stack, Level level, Player player) {
        // Writes only when m_5776_ is false, and overwrites any earlier binding on this stack.
        // m_41784_ is used here while the readers use m_41783_ and null-check it, so a stack that
        // never passed through here has no tag and counts as unbound.
        if (!level.m_5776_()) {
            CompoundTag tag = stack.m_41784_();
            tag.m_128362_(CRAFTER_UUID, player.m_20148_());
            tag.m_128359_(CRAFTER_NAME, player.m_7755_().getString());
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The config switch is checked before the cooldown, so a disabled tag always shows the
        // message instead of failing without a word.
        if(!Config.PLAYER_TAG_ENABLE.get()){
            MessageHelper.sendMessage(player, "item.teleporttag.the_tag_disabled");
            return InteractionResultHolder.m_19100_(stack);
        }

        // Refuses without a message while the item is cooling down for this player; that cooldown
        // is only set after a successful teleport in m_5922_.
        if (player.m_36335_().m_41519_(this)){
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!player.m_36391_(false) && this.m_41472_()) {
            return InteractionResultHolder.m_19098_(stack);
        }

        // Nothing is teleported here; the move happens in m_5922_ once the use completes, which is
        // why the checks are repeated there.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19090_(stack);
    }


    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.m_5776_() && entity instanceof Player) {
            // The cast relies on every Player that reaches this server-side branch being a
            // ServerPlayer.
            ServerPlayer player = (ServerPlayer) entity;

            // Repeats the cooldown check from m_7203_ so the finishing step never teleports while
            // the item is cooling down.
            if(player.m_36335_().m_41519_(this)){
                return stack;
            }

            // Both keys must be present; a stack with no tag gets the same message as an offline
            // target.
            CompoundTag tag = stack.m_41783_();
            // check that the tag is bound to a player
            if(tag == null || !tag.m_128441_(CRAFTER_NAME) || !tag.m_128441_(CRAFTER_UUID)){
                MessageHelper.sendMessage(player, "item.teleporttag.can_not_find_player");
                return stack;
            }

            //check if teammate is online
            UUID playerUUID = tag.m_128342_(CRAFTER_UUID);
            MinecraftServer server = level.m_7654_();
            // Without a server the use ends with no message and nothing consumed.
            if(server == null){
                return stack;
            }
            // The target is looked up by UUID, so a rename does not break the binding; the stored
            // name is only used for display.
            ServerPlayer existPlayer = server.m_6846_().m_11259_(playerUUID);
            if(existPlayer == null){
                MessageHelper.sendMessage(player, "item.teleporttag.can_not_find_player");
                return stack;
            }

            //check if teammate isn't yourself
            if(existPlayer.m_20148_().equals(player.m_20148_())){
                MessageHelper.sendMessage(player, "item.teleporttag.can_not_use_for_yourself");
                return stack;
            }

            //different dimensions only if allowed
            if(existPlayer.m_284548_() != player.m_284548_()
                    && !Config.PLAYER_TAG_ALLOW_ACROSS_DIMENSION.get()){
                MessageHelper.sendMessage(player, "item.teleporttag.can_not_across_dimensions");
                return stack;
            }

            // Cooldown, consumption and sound follow only a true result; on false nothing is used
            // up and no message is sent here. When m_7500_ is true the stack stays whole. The
            // level for the sound is read after the teleport, so it is whatever level the player
            // is in by then.
            if(TeleportHelper.teleportPlayerToOtherPlayer(player, existPlayer)){
                player.m_36335_().m_41524_(this, TeleportHelper.COOLDOWN_TICKS);
                if(!player.m_7500_()){
                    stack.m_41774_(1);
                }

                //play sound
                player.m_9236_().m_5594_(null,
                        player.m_20183_(),
                        SoundEvents.f_12287_,
                        SoundSource.PLAYERS,
                        0.7F,
                        1.0F);
            }

        }
        // The same stack object is returned on every path, shrunk by one only after a successful
        // teleport.
        return stack;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        CompoundTag tag = stack.m_41783_();
        // The binder line appears only when CRAFTER_NAME exists; the usage hint is always added,
        // then the base tooltip. The § codes are Minecraft text formatting.
        if(tag != null && tag.m_128441_(CRAFTER_NAME)){
            tooltip.add(Component.m_237113_("§7" + I18n.t("item.teleporttag.binder") + ": §a" + tag.m_128461_(CRAFTER_NAME)));
        }

        tooltip.add(Component.m_237113_("§6" + I18n.t("item.teleporttag.use_to_teleport_binder") + "§r"));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // A custom stack name wins over the bound player name, both shown with §b; an unnamed,
        // unbound stack falls back to the base name.
        if (stack.m_41788_()) {
            return Component.m_237113_("§b" + stack.m_41786_().getString());
        }
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(CRAFTER_NAME)) {
            return Component.m_237113_("§b" + tag.m_128461_(CRAFTER_NAME));
        }
        return super.m_7626_(stack);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // Refuses every ToolAction for any stack.
        return false;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Use duration and animation come from shared TeleportHelper values, so this item and
        // TheDeadTag take equally long to use.
        return TeleportHelper.USE_DURATION;
    }
}
