package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's GUI drawing, not the game: records each string drawn, with its position and alpha. */
public class GuiGraphics {

    public final List<String> drawn = new ArrayList<>();

    public int m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("HUD \"%s\" x=%d y=%d alpha=%d", text, x, y, color >>> 24));
        return x + font.m_92895_(text);
    }
}
