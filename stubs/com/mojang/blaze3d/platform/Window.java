package com.mojang.blaze3d.platform;

/** Stand-in for the game's window, not the game: an 854 x 480 window at GUI scale 2. */
public class Window {

    /** GUI-scaled width. */
    public int m_85445_() {
        return 427;
    }

    /** GUI-scaled height. */
    public int m_85446_() {
        return 240;
    }
}
