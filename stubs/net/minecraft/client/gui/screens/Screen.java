package net.minecraft.client.gui.screens;

/** Stand-in for an open game screen (chat, inventory), not the game. */
public class Screen {
}
