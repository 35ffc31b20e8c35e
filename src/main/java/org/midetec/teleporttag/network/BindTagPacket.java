/*
 * Network message carrying a hand and a tag name that, when handled, turns one blank tag from that
 * hand into a bound tag. The bound tag stores the sender's position, facing, dimension, identity
 * and the chosen name. The buffer constructor reads exactly what encode writes, in the same order:
 * a boolean for the hand, then a string capped at 50. handle queues its checks and the item swap
 * as deferred work, and createBoundTag builds the new stack and gives it to the player.
 */
package org.midetec.teleporttag.network;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import org.midetec.teleporttag.TeleportTag;
import org.midetec.teleporttag.helper.I18n;

public class BindTagPacket {
    private final InteractionHand hand;
    private final String tagName;

    public BindTagPacket(InteractionHand hand, String tagName) {
        this.hand = hand;
        // A null name is replaced by a translated default, so encode never writes null.
        this.tagName = tagName != null ? tagName : I18n.t("item.teleporttag.teleport_point");
    }

    public BindTagPacket(FriendlyByteBuf buf) {
        // true means MAIN_HAND and false OFF_HAND, mirroring encode.
        this.hand = buf.readBoolean() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        // The cap of 50 must match encode; the 20-character rule is enforced only in handle, so
        // names of 21 to 50 characters decode but are refused.
        this.tagName = buf.m_130136_(50);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.hand == InteractionHand.MAIN_HAND);
        buf.m_130072_(this.tagName, 50);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            // A missing sender ends the work with no message.
            if (player == null) return;

            ItemStack stack = player.m_21120_(this.hand);
            // Both an empty hand and any item other than BLANK_TAG are refused, and the hand is
            // read on the server at handling time.
            if (stack.m_41619_() || stack.m_41720_() != TeleportTag.BLANK_TAG.get()) {
                player.m_5661_(Component.m_237113_(
                        "§c" + I18n.t("item.teleporttag.pls_blank_tag_in_hand") + "！"), true);
                return;
            }

            // Names made only of whitespace are rejected, yet the stored name is untrimmed, so
            // leading and trailing spaces are kept.
            if (this.tagName.trim().isEmpty()) {
                player.m_5661_(Component.m_237113_(
                        "§c" + I18n.t("item.teleporttag.tag_name_can_not_be_blank") + "！"), true);
                return;
            }

            // Length counts the untrimmed string, so "  abc" counts as 5.
            if (this.tagName.length() > 20) {
                player.m_5661_(Component.m_237113_(
                        "§c" + I18n.t("item.teleporttag.max_20_char_tag_name") + "！"), true);
                return;
            }

            // The blank is removed before the bound tag is created. If creation throws, the blank
            // is given back and no success is shown.
            stack.m_41774_(1);
            if (!createBoundTag(player, this.tagName)) {
                stack.m_41769_(1);
                return;
            }

            player.m_5661_(Component.m_237113_(
                    "§a" + I18n.t("item.teleporttag.binding_succ") + ": §e" + this.tagName), false);
        });
        context.get().setPacketHandled(true);
    }

    private boolean createBoundTag(ServerPlayer player, String tagName) {
        try {
            ItemStack boundTag = new ItemStack(TeleportTag.BOUND_TAG.get(), 1);
            CompoundTag tag = boundTag.m_41784_();

            // Position is stored as ints and yaw and pitch as floats under literal key strings, so
            // any reader must use the exact same spelling.
            tag.m_128405_("PosX", player.m_146903_());
            tag.m_128405_("PosY", player.m_146904_());
            tag.m_128405_("PosZ", player.m_146907_());
            tag.m_128359_("Dimension", player.m_9236_().m_46472_().m_135782_().toString());
            tag.m_128350_("Yaw", player.m_146908_());
            tag.m_128350_("Pitch", player.m_146909_());
            // BindTime is wall-clock milliseconds since the epoch.
            tag.m_128356_("BindTime", System.currentTimeMillis());
            tag.m_128359_("BoundTo", player.m_20149_());
            tag.m_128359_("BoundName", player.m_7755_().getString());
            tag.m_128359_("TagName", tagName);

            // The stack's display name is set to the tag name with §b.
            boundTag.m_41714_(Component.m_237113_("§b" + tagName));

            // If the inventory add returns false, the stack goes through m_36176_ instead of being
            // dropped from the code path.
            if (!player.m_150109_().m_36054_(boundTag)) {
                player.m_36176_(boundTag, false);
            }

            player.m_5496_(
                    SoundEvents.f_11887_,
                    0.7F,
                    1.0F
            );
            return true;

        } catch (Exception e) {
            // The stack trace goes to standard error and the player sees an error; returning false
            // makes handle give the blank back.
            e.printStackTrace();
            player.m_5661_(Component.m_237113_(
                    "§c" + I18n.t("item.teleporttag.binding_err") + "！"), true);
            return false;
        }
    }
}
