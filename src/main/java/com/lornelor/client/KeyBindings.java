/*
 * Builds the single cycle-zoom key mapping when the mod bus fires its key-mapping registration
 * event; cycleZoom stays null until registerListener has hooked that event and it has run.
 */
package com.lornelor.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * 快捷键注册
 */
public class KeyBindings {

    public static final String CATEGORY = "key.categories.lornelor";

    /** 周期切换缩放档位的按键（默认鼠标左键）。 */
    public static KeyMapping cycleZoom;

    public static void registerListener(IEventBus modBus) {
        modBus.addListener(KeyBindings::onRegisterKeyMappings);
    }

    private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // A mouse-type mapping with button code 0, listed under CATEGORY in the controls screen.
        cycleZoom = new KeyMapping(
                "key.lornelor.cycle_zoom",
                InputConstants.Type.MOUSE,
                0,
                CATEGORY
        );
        event.register(cycleZoom);
    }
}
