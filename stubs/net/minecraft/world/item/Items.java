package net.minecraft.world.item;

/** Stand-in for the game's item registry, not the game. */
public class Items {

    /** The spyglass. */
    public static final Item f_151059_ = new Item();
}
