package net.minecraft.world.item;

/** Stand-in for the game's item stack, not the game. */
public class ItemStack {

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_150930_(Item other) {
        return item == other;
    }
}
