// Plain stand-in for Minecraft 1.20.1 (see README): an entity with effects and hands, whose held use finishes after the item's use duration.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private InteractionHand usedHand;
    private int useItemRemaining;

    protected LivingEntity(Level level, String name) {
        super(level, name);
    }

    public abstract ItemStack m_21120_(InteractionHand hand);

    public abstract void setItemInHand(InteractionHand hand, ItemStack stack);

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any instance of that effect; the game merges and may refuse.
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public void m_6672_(InteractionHand hand) {
        usedHand = hand;
        useItemRemaining = m_21120_(hand).m_41720_().m_8105_(m_21120_(hand));
    }

    public boolean isUsingItem() {
        return usedHand != null;
    }

    /** One game tick: a held use counts down, then the item finishes it and what it gives back goes into the hand. */
    public void tick() {
        if (usedHand != null && --useItemRemaining <= 0) {
            InteractionHand hand = usedHand;
            usedHand = null;
            ItemStack stack = m_21120_(hand);
            setItemInHand(hand, stack.m_41720_().m_5922_(stack, m_9236_(), this));
        }
    }
}
