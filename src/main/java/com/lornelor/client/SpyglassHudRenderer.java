/*
 * Draws HUD text after the crosshair overlay, but only while the mod is enabled and the spyglass
 * is in use. A zoom label sits centred 50 pixels above mid-screen and fades as ZoomState's HUD
 * tick countdown runs out. An optional effective-FOV readout appears in the top-right corner. All
 * state is read fresh from ZoomState and the config on each call; the class keeps none of its own.
 */
package com.lornelor.client;

import com.lornelor.config.SpyglassConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * HUD 渲染
 * <ul>
 *   <li>临时缩放档名提示（开始使用 + 切换档位后 3 秒）；</li>
 *   <li>右上角的当前实际 FOV 调试数字。</li>
 * </ul>
 */
public class SpyglassHudRenderer {

    /**
     * Base value handed to getEffectiveFovDegrees, so a current multiplier of 2 shows 5 on the
     * readout.
     */
    private static final float VANILLA_SPYGLASS_FOV = 10.0F;

    @SubscribeEvent
    public void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        // Reacting to only the crosshair's Post event means the text is drawn once per frame
        // rather than once for every overlay.
        if (event.getOverlay() != VanillaGuiOverlay.CROSSHAIR.type()) return;
        if (!ZoomState.isModEnabled() || !ZoomState.isUsingSpyglass()) return;

        Minecraft mc = Minecraft.m_91087_();
        // Without this field set there is nothing to draw for, so the method returns early.
        if (mc.f_91074_ == null) return;

        GuiGraphics guiGraphics = event.getGuiGraphics();
        int sw = mc.m_91268_().m_85445_();
        int sh = mc.m_91268_().m_85446_();

        // 缩放名提示
        int remaining = ZoomState.getHudDisplayTicks();
        boolean alwaysVisible = SpyglassConfig.CLIENT.hudAlwaysVisible.get();
        if (alwaysVisible || remaining > 0) {
            String label = Lang.get("lornelor.hud.zoom", ZoomState.getCurrentDisplayName());
            // With a 60-tick duration the label stays at full alpha for 40 ticks. It then fades
            // over the last 20, so 10 ticks left gives alpha 127, or the floor of 160 while the
            // label is always visible.
            int alpha = computeAlpha(remaining, alwaysVisible);
            // Centres the text horizontally: a 480-wide screen and an 80-wide label give x = 200.
            int lx = (sw - mc.f_91062_.m_92895_(label)) / 2;
            int ly = sh / 2 - 50;
            guiGraphics.m_280488_(mc.f_91062_, label, lx, ly, argb(alpha, 0xFFFFFF));
        }

        // 实际 FOV 调试指示
        if (SpyglassConfig.CLIENT.showCurrentFov.get()) {
            float effectiveFov = ZoomState.getEffectiveFovDegrees(VANILLA_SPYGLASS_FOV);
            String fovLabel = Lang.get("lornelor.hud.fov", effectiveFov);
            // Right-aligns the readout with a 4-pixel margin from the screen edge.
            int fx = sw - mc.f_91062_.m_92895_(fovLabel) - 4;
            int fy = 4;
            guiGraphics.m_280488_(mc.f_91062_, fovLabel, fx, fy, argb(220, 0xFFFFFF));
        }
    }

    /** 先满透明度，最后 1 秒渐隐；常驻显示时保底半透明。 */
    private static int computeAlpha(int remainingTicks, boolean alwaysVisible) {
        final int totalFadeTicks = 20;
        if (remainingTicks > totalFadeTicks) return 255;
        if (remainingTicks > 0) {
            int faded = (int) (255.0f * (remainingTicks / (float) totalFadeTicks));
            return alwaysVisible ? Math.max(faded, 160) : faded;
        }
        // At zero ticks a temporary label gets alpha 0, but the caller does not draw it in that
        // case anyway.
        return alwaysVisible ? 160 : 0;
    }

    private static int argb(int alpha, int rgb) {
        // Clamping keeps the shift inside the top byte: an alpha of 256 shifted left by 24 would
        // overflow to 0 and make the text fully transparent.
        alpha = Math.max(0, Math.min(255, alpha));
        return (alpha << 24) | (rgb & 0x00FFFFFF);
    }
}
