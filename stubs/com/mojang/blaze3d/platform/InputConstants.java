package com.mojang.blaze3d.platform;

/** Stand-in for the game's input constants, not the game. */
public class InputConstants {

    public enum Type {
        MOUSE
    }
}
