package com.lornelor.event;

import com.lornelor.client.KeyBindings;
import com.lornelor.client.ZoomState;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Client-side Forge event handler.
 *
 * <ul>
 *   <li>{@code TickEvent.ClientTickEvent} «START»: track whether the spyglass is in use, tick
 *       {@link ZoomState}, and (when no screen is open) consume key clicks for zoom cycling.</li>
 *   <li>{@code TickEvent.RenderTickEvent} «START»: {@link ZoomState#updateFrame()}.</li>
 *   <li>{@link ViewportEvent.ComputeFov}: scale FOV by {@link ZoomState#getCurrentFovMultiplier()}.</li>
 * </ul>
 */
public class SpyglassEventHandler {

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Both phases fire every tick. Acting only on START keeps the state update and key
        // handling to once per tick.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is tracked while either field is null.
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }

        boolean usingSpyglass = mc.f_91074_.m_6117_()
                && mc.f_91074_.m_21211_().m_150930_(Items.f_151059_);
        // setUsingSpyglass is called only on a change, so it sees each transition exactly once.
        if (usingSpyglass != ZoomState.isUsingSpyglass()) {
            ZoomState.setUsingSpyglass(usingSpyglass);
        }

        // Runs on every tick while both fields are set, whether or not the spyglass is in use.
        ZoomState.tick();

        // Only when no screen (chat, inventory, etc.) is open.
        if (usingSpyglass && ZoomState.isModEnabled() && mc.f_91080_ == null) {
            KeyMapping zoomKey = KeyBindings.cycleZoom;
            // Cycling is skipped if the binding is null.
            if (zoomKey != null && zoomKey.m_90859_()) {
                ZoomState.cycleZoom();
            }
        }
    }

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        ZoomState.updateFrame();
    }

    @SubscribeEvent
    public void onComputeFov(ViewportEvent.ComputeFov event) {
        // The FOV is left untouched when the mod is off or the spyglass is not in use.
        if (!ZoomState.isModEnabled() || !ZoomState.isUsingSpyglass()) {
            return;
        }
        float multiplier = ZoomState.getCurrentFovMultiplier();
        if (Math.abs(multiplier - 1.0f) < 0.001f) {
            return; // Multiplier is effectively 1: leave the FOV unchanged.
        }

        double baseFov = event.getFOV();
        // Scale the magnitude and keep the sign: effective = sign * (|base| / multiplier).
        double sign = (baseFov < 0) ? -1.0 : 1.0;
        // For example, base 70 with multiplier 2 gives 35 (zoom in), and multiplier 0.5 gives 140
        // (zoom out).
        double effectiveFov = sign * (Math.abs(baseFov) / multiplier);
        event.setFOV(effectiveFov);
    }
}
