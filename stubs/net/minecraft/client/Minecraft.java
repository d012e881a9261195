package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

/** Stand-in for the game's client, not the game: what the stand-in client sets and the mod reads. */
public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    /** The player, null outside a world. */
    public LocalPlayer f_91074_;
    /** The level, null outside a world. */
    public ClientLevel f_91073_;
    /** The open screen, null while none is. */
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    private final Window window = new Window();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }
}
