package net.minecraftforge.client.gui.overlay;

import java.util.Locale;

/** Stand-in for Forge's list of the game's HUD overlays, not Forge itself: some of them, in drawing order. */
public enum VanillaGuiOverlay {
    SPYGLASS, CROSSHAIR, HOTBAR, CHAT_PANEL;

    private final NamedGuiOverlay type = new NamedGuiOverlay(name().toLowerCase(Locale.ROOT));

    public NamedGuiOverlay type() {
        return type;
    }
}
