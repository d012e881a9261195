package net.minecraft.world.item;

/** Stand-in for the game's item, not the game. */
public class Item {
}
