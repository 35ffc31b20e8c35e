// Plain stand-in for Minecraft 1.20.1 (see README): a player's 36 slots and off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public ItemStack offhand = ItemStack.EMPTY;
    /** The slot of the main hand. */
    public int selected;

    /** Into the first empty slot; false when there is none. */
    public boolean m_36054_(ItemStack stack) {
        // Never merges into matching stacks; the game does.
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).m_41619_()) {
                items.set(slot, stack);
                return true;
            }
        }
        return false;
    }
}
