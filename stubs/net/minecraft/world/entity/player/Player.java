// Plain stand-in for Minecraft 1.20.1 (see README): a player, with inventory, cooldowns and the messages shown to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean creative;
    public Optional<GlobalPos> lastDeathLocation = Optional.empty();
    /** What was shown to the player, chat and action bar alike. */
    public final List<String> messages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();
    private final Inventory inventory;
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level, String name, Inventory inventory) {
        super(level, name);
        this.inventory = inventory;
    }

    /** A right-click with what that hand holds: the item's use, whose stack goes back into the hand. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = m_21120_(hand).m_41720_().m_7203_(m_9236_(), this, hand);
        setItemInHand(hand, result.getObject());
        return result;
    }

    @Override
    public void tick() {
        cooldowns.tick();
        super.tick();
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        // Any slot 0–35 works here; the game gives empty beyond the hotbar (0–8).
        return hand == InteractionHand.MAIN_HAND ? inventory.items.get(inventory.selected) : inventory.offhand;
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items.set(inventory.selected, stack);
        } else {
            inventory.offhand = stack;
        }
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** Players here are never hungry. */
    public boolean m_36391_(boolean ignoreHunger) {
        return ignoreHunger || creative;
    }

    public boolean m_7500_() {
        return creative;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        // Empty stacks are recorded too; the game drops nothing for them.
        dropped.add(stack);
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message.getString());
    }

    /** Nothing is heard in the stand-in. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    public Optional<GlobalPos> m_219759_() {
        return lastDeathLocation;
    }
}
