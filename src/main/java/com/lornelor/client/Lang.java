/*
 * Two static shortcuts: c passes a key and its format arguments to Component and returns a
 * MutableComponent, while get formats them into a plain String through I18n.
 */
package com.lornelor.client;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * 本地化小助手。
 */
public final class Lang {

    private Lang() {
    }

    public static MutableComponent c(String key, Object... args) {
        return Component.m_237110_(key, args);
    }

    public static String get(String key, Object... args) {
        return I18n.m_118938_(key, args);
    }
}
