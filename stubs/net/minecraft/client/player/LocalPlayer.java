package net.minecraft.client.player;

import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's player, not the game. */
public class LocalPlayer {

    /** The stack in use, null while none is. */
    public ItemStack useItem;

    public boolean m_6117_() {
        return useItem != null;
    }

    public ItemStack m_21211_() {
        return useItem;
    }
}
