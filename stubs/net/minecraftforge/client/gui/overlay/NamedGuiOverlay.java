package net.minecraftforge.client.gui.overlay;

/** Stand-in for Forge's registered HUD overlay, not Forge itself. */
public record NamedGuiOverlay(String id) {
}
