package net.minecraft.client.multiplayer;

/** Stand-in for the game's client level, not the game. */
public class ClientLevel {
}
