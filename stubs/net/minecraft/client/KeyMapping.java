package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's key binding, not the game: counts the clicks made on its key. */
public class KeyMapping {

    /** The mappings registered through RegisterKeyMappingsEvent. */
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final InputConstants.Type type;
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.type = type;
        this.keyCode = keyCode;
    }

    /** One click on a key, counted by every registered mapping bound to it. */
    public static void click(InputConstants.Type type, int keyCode) {
        for (KeyMapping mapping : ALL) {
            if (mapping.type == type && mapping.keyCode == keyCode) mapping.clickCount++;
        }
    }

    /** Consumes one click, if one was made. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
