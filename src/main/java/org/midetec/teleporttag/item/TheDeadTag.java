/*
 * Consumable item that teleports its user back to the position returned by player.m_219759_(), the
 * death location. m_7203_ gates a use on the config switch and the cooldown, then starts it.
 * m_5922_ repeats the cooldown check, requires a stored location, enforces the cross-dimension
 * setting and hands the move to TeleportHelper.teleportPlayerToDeathLocation. A successful
 * teleport sets the cooldown that blocks both methods afterwards and removes one item unless
 * m_7500_ is true. Unlike PlayerTag, it reads and writes no NBT.
 */
package org.midetec.teleporttag.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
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

public class TheDeadTag extends Item {

    public TheDeadTag(Properties properties) {
        // Stack size comes from the same constant as PlayerTag, so both tag items stack alike.
        super(properties.m_41487_(TeleportHelper.MAX_TAG_STACK_SIZE).m_41497_(Rarity.COMMON));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The config switch comes before the cooldown, so a disabled tag always reports why it did
        // nothing.
        if(!Config.THE_DEAD_TAG_ENABLE.get()){
            MessageHelper.sendMessage(player, "item.teleporttag.the_tag_disabled");
            return InteractionResultHolder.m_19100_(stack);
        }

        if(player.m_36335_().m_41519_(this)){
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!player.m_36391_(false) && this.m_41472_()) {
            return InteractionResultHolder.m_19098_(stack);
        }

        // The teleport itself happens only in m_5922_ when the use completes.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.m_5776_() && entity instanceof Player) {
            // The cast relies on every Player in this server-side branch being a ServerPlayer.
            ServerPlayer player = (ServerPlayer) entity;

            //cool down check
            if(player.m_36335_().m_41519_(this)){
                return stack;
            }

            //check if the player has death location
            if(player.m_219759_().isEmpty()){
                MessageHelper.sendMessage(player, "item.teleporttag.can_not_find_dead_location");
                return stack;
            }

            //get the death location
            GlobalPos deathPos = player.m_219759_().get();
            // The death position's dimension key is resolved through the player's server; a null
            // result compares unequal to the current level and is treated as a different
            // dimension.
            ServerLevel targetLevel = player.f_8924_.m_129880_(deathPos.m_122640_());

            //different dimensions only if allowed
            if(targetLevel != player.m_284548_()
                    && !Config.THE_DEAD_TAG_ALLOW_ACROSS_DIMENSION.get()){
                MessageHelper.sendMessage(player, "item.teleporttag.can_not_across_dimensions");
                return stack;
            }

            // Only the player is passed, so the helper reads the death location itself rather than
            // using deathPos. Nothing is consumed and no cooldown starts on false.
            if(TeleportHelper.teleportPlayerToDeathLocation(player)){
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
        // The same stack object is returned on every path, shrunk only after a successful
        // teleport.
        return stack;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // No binder line, since this item stores no target; only the usage hint precedes the base
        // tooltip.
        tooltip.add(Component.m_237113_("§6" + I18n.t("item.teleporttag.use_to_teleport_last_death_location") + "§r"));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return TeleportHelper.USE_DURATION;
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // Refuses every ToolAction for any stack.
        return false;
    }
}
