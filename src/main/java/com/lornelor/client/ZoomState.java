/*
 * Holds all client-side zoom state in static fields. The zoom-level list is copied lazily from the
 * config; adds and removes keep it ascending and write it back to the config. setUsingSpyglass
 * picks the initial level and starts the HUD countdown. tick sets the target multiplier and counts
 * the HUD ticks down, while updateFrame eases the applied multiplier toward that target using
 * wall-clock time. Level values are matched with a 0.001 tolerance.
 */
package com.lornelor.client;

import com.lornelor.LorneLorMod;
import com.lornelor.config.SpyglassConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * 缩放状态中心（Client 侧）
 *
 * <p><b>运行时档位量表</b>：{@link #runtimeZoomLevels} 由命令与按键修改，
 * 每次增删同步回写配置文件。</p>
 *
 * <p>帧率无关：每帧调 {@link #updateFrame()}，FOV 倍率按 {@code 1 - 0.5^(dt/halfLifeSeconds)}
 * 的比例跟随目标——离目标远时变化快、接近目标时自然慢下来。</p>
 */
public class ZoomState {

    /** 运行时档位量表。 */
    private static List<Double> runtimeZoomLevels = null;

    /** 当前档位索引。 */
    private static int zoomIndex = 0;

    /** 运行时初始值；&lt;=0 表示未设置。 */
    private static double runtimeInitialValue = -1.0;

    private static boolean isUsingSpyglass = false;
    private static boolean modEnabled = true;

    /**
     * Ticks left for the HUD label; set to 60 when zooming starts or the level is cycled, cleared
     * on reset, and reduced by one in tick.
     */
    private static int hudDisplayTicks = 0;
    private static final int HUD_DISPLAY_DURATION = 60;

    /** 实际应用的 FOV 倍率（渐进插值后的值）。 */
    private static float currentFovMultiplier = 1.0f;
    /** 目标 FOV 倍率（持镜且启用时为当前档位，否则 1.0）。 */
    private static float targetMultiplier = 1.0f;

    /** 上一帧纳秒时间戳，用于计算帧间 dt；-1 表示尚未初始化。 */
    private static long lastFrameNanos = -1L;

    // ===== 量表访问与持久化 =====

    public static List<Double> getZoomLevels() {
        // Lazy load, so any accessor works even before client setup has run.
        if (runtimeZoomLevels == null) reloadFromConfig();
        return runtimeZoomLevels;
    }

    public static void reloadFromConfig() {
        // The config's list is copied, so runtime edits reach the config only through
        // persistZoomLevels.
        runtimeZoomLevels = new ArrayList<>(SpyglassConfig.CLIENT.zoomLevels.get());
        clampIndex();
    }

    /**
     * Only the upper bound is checked, because every assignment to zoomIndex in this class yields
     * a value of zero or more.
     */
    private static void clampIndex() {
        if (runtimeZoomLevels == null || runtimeZoomLevels.isEmpty()) zoomIndex = 0;
        else if (zoomIndex >= runtimeZoomLevels.size()) zoomIndex = 0;
    }

    // ===== 档位增删：保持量表升序；最后一个档位不可删除 =====

    public static Component addZoomLevel(double value) {
        // The range check runs before the duplicate check, so 0.05 reports out of range even if it
        // sits near an existing level.
        if (value < 0.1 || value > 64.0) {
            return Lang.c("lornelor.cmd.zoom.out_of_range");
        }
        List<Double> levels = getZoomLevels();
        for (Double level : levels) {
            // Values within 0.001 count as equal, so 2.0005 is rejected when 2 is present.
            if (Math.abs(level - value) < 0.001) {
                return Lang.c("lornelor.cmd.zoom.already_exists", value);
            }
        }
        // Inserts before the first larger level to keep the list ascending: adding 3 to [1, 2, 4]
        // lands at position 2. The selected level is read first and found again afterwards.
        int pos = 0;
        while (pos < levels.size() && levels.get(pos) < value) pos++;
        float current = getCurrentMultiplier();
        levels.add(pos, value);
        // With [1, 2, 4] at index 1, adding 0.5 moves 2 to index 2, and the search sets zoomIndex
        // to 2 so the zoom stays at 2.
        recalcIndexByCurrentValue(current);
        persistZoomLevels();
        return Lang.c("lornelor.cmd.zoom.added", value, formatList());
    }

    public static Component removeZoomLevel(double value) {
        List<Double> levels = getZoomLevels();
        // Checked before any search, so the last level cannot be removed even when the given value
        // does not match it.
        if (levels.size() <= 1) {
            return Lang.c("lornelor.cmd.zoom.cannot_remove_last");
        }
        for (int i = 0; i < levels.size(); i++) {
            if (Math.abs(levels.get(i) - value) < 0.001) {
                // Later levels shift down one place, so the selected level is found again. If it
                // was the one removed, the index is clamped.
                float current = getCurrentMultiplier();
                levels.remove(i);
                recalcIndexByCurrentValue(current);
                persistZoomLevels();
                return Lang.c("lornelor.cmd.zoom.removed", value, formatList());
            }
        }
        return Lang.c("lornelor.cmd.zoom.not_found", value);
    }

    private static void recalcIndexByCurrentValue(float current) {
        List<Double> levels = getZoomLevels();
        for (int i = 0; i < levels.size(); i++) {
            if (Math.abs(levels.get(i) - current) < 0.001) {
                zoomIndex = i;
                return;
            }
        }
        // No match means the selected level was the one removed; with [1, 2, 4] at index 1,
        // removing 2 leaves index 1, which now selects 4.
        clampIndex();
    }

    private static void persistZoomLevels() {
        // Writes a copy of the runtime list to the config, then saves the file.
        SpyglassConfig.CLIENT.zoomLevels.set(new ArrayList<>(runtimeZoomLevels));
        SpyglassConfig.save();
    }

    /** 系统消息用列表：命中初始值的档位加 §e*§r 前缀，方便用户一眼认出。 */
    public static String formatList() {
        List<Double> levels = getZoomLevels();
        double initVal = getEffectiveInitialValue();
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < levels.size(); i++) {
            if (i > 0) sb.append(", ");
            if (Math.abs(levels.get(i) - initVal) < 0.001) sb.append("§e*§r");
            // Locale.ROOT keeps a dot as the decimal separator, so 1.5 always prints as 1.50.
            sb.append(String.format(Locale.ROOT, "%.2f", levels.get(i)));
        }
        sb.append("]");
        return sb.toString();
    }

    // ===== 初始值管理：初始值必须在当前档位量表中，否则退回第一个档位 =====

    public static double getEffectiveInitialValue() {
        // A positive runtime value takes precedence over the config value; if the chosen value
        // matches no level, the first level is used, or 1.0 when the list is empty.
        double val = runtimeInitialValue > 0
                ? runtimeInitialValue
                : SpyglassConfig.CLIENT.initialZoomValue.get();
        List<Double> levels = getZoomLevels();
        for (Double level : levels) if (Math.abs(level - val) < 0.001) return val;
        return levels.isEmpty() ? 1.0 : levels.get(0);
    }

    /** 触发望远镜时选用：把有效初始值定位到量表中的档位。 */
    private static int resolveInitialIndex() {
        double initVal = getEffectiveInitialValue();
        List<Double> levels = getZoomLevels();
        for (int i = 0; i < levels.size(); i++) {
            // The effective initial value is either a listed level or the first level, so this
            // returns 0 only on a fallback or an empty list.
            if (Math.abs(levels.get(i) - initVal) < 0.001) return i;
        }
        return 0;
    }

    public static Component setInitialValue(double value) {
        List<Double> levels = getZoomLevels();
        if (levels.isEmpty()) return Lang.c("lornelor.cmd.initial.empty");
        for (Double level : levels) {
            if (Math.abs(level - value) < 0.001) {
                // The runtime value and the config are both updated, so the choice holds now and
                // after a reload.
                runtimeInitialValue = value;
                SpyglassConfig.CLIENT.initialZoomValue.set(value);
                SpyglassConfig.save();
                return Lang.c("lornelor.cmd.initial.set", value);
            }
        }
        return Lang.c("lornelor.cmd.initial.not_in_list", value, formatList());
    }

    public static Component resetInitialValue() {
        // Clearing the runtime value makes the config's 1.0 take over; if 1.0 is not a listed
        // level, getEffectiveInitialValue falls back to the first level.
        runtimeInitialValue = -1.0;
        SpyglassConfig.CLIENT.initialZoomValue.set(1.0);
        SpyglassConfig.save();
        return Lang.c("lornelor.cmd.initial.reset");
    }

    // ===== 档位读写 =====

    public static float getCurrentMultiplier() {
        List<Double> levels = getZoomLevels();
        // An empty list reads as 1.0, which means no zoom.
        if (levels.isEmpty()) return 1.0f;
        // Clamping before the get keeps an index left past the end by a reload from throwing.
        clampIndex();
        return levels.get(zoomIndex).floatValue();
    }

    public static String getCurrentDisplayName() {
        float m = getCurrentMultiplier();
        // Values within 0.01 of 1 show the localized normal label; anything else shows two
        // decimals, so 2.5 becomes "2.50x".
        return Math.abs(m - 1.0f) < 0.01f
                ? Lang.get("lornelor.zoom.normal")
                : String.format("%.2fx", m);
    }

    public static void cycleZoom() {
        List<Double> levels = getZoomLevels();
        if (levels.isEmpty()) return;
        clampIndex();
        // Wraps at the end: with [1, 2, 4] at index 2 the next level is index 0.
        zoomIndex = (zoomIndex + 1) % levels.size();
        hudDisplayTicks = HUD_DISPLAY_DURATION;
        LorneLorMod.LOGGER.info("[LorneLor] Zoom -> {}", getCurrentDisplayName());
    }

    public static void resetZoom() {
        zoomIndex = resolveInitialIndex();
        // Only the target is reset here; the applied multiplier still eases back to 1 over the
        // following frames in updateFrame.
        targetMultiplier = 1.0f;
        hudDisplayTicks = 0;
    }

    // ===== 状态访问 =====

    public static boolean isModEnabled() {
        return modEnabled;
    }

    public static boolean isUsingSpyglass() {
        return isUsingSpyglass;
    }

    public static float getCurrentFovMultiplier() {
        return currentFovMultiplier;
    }

    public static int getHudDisplayTicks() {
        return hudDisplayTicks;
    }

    public static void setModEnabled(boolean enabled) {
        modEnabled = enabled;
        // Disabling resets the zoom; enabling selects no level until the spyglass is used again.
        if (!enabled) resetZoom();
    }

    public static boolean toggleModEnabled() {
        modEnabled = !modEnabled;
        if (!modEnabled) resetZoom();
        return modEnabled;
    }

    public static void setUsingSpyglass(boolean using) {
        isUsingSpyglass = using;
        if (using) {
            // Each new use reselects the initial level, so a level chosen by cycling is not kept
            // between uses.
            zoomIndex = resolveInitialIndex();
            hudDisplayTicks = HUD_DISPLAY_DURATION;
        } else {
            resetZoom();
        }
    }

    // ===== 每刻更新 =====

    public static void tick() {
        // Recomputing the target every tick lets changes from cycling, adding or removing levels
        // take effect on the next tick.
        targetMultiplier = (isUsingSpyglass && modEnabled) ? getCurrentMultiplier() : 1.0f;
        if (hudDisplayTicks > 0) hudDisplayTicks--;
    }

    /**
     * 每帧推进：按帧间 dt 以指数缓动让实际倍率逼近目标倍率。
     */
    public static void updateFrame() {
        long now = System.nanoTime();
        // The first call only records a timestamp, since there is no previous frame to measure dt
        // from.
        if (lastFrameNanos < 0L) {
            lastFrameNanos = now;
            return;
        }
        // dt is capped at 0.1 seconds, so a 2-second stall counts as 0.1 and the zoom does not
        // jump in one frame.
        float dt = Math.min((now - lastFrameNanos) / 1_000_000_000.0f, 0.1f);
        lastFrameNanos = now;

        // 帧率无关的缓动：剩余偏差按 0.5^(dt/halfLife) 衰减。halfLife 越小插值越快。
        float halfLife = SpyglassConfig.CLIENT.halfLifeSeconds.get().floatValue();
        // With halfLife 0.1 and dt 0.05, factor = 1 - 0.5^0.5 ≈ 0.29. At dt = halfLife half of the
        // gap closes.
        float factor = 1.0f - (float) Math.pow(0.5, dt / halfLife);
        currentFovMultiplier += (targetMultiplier - currentFovMultiplier) * factor;
        // Snapping once within 0.001 makes the multiplier land exactly on the target, so
        // getEffectiveFovDegrees returns the base FOV unchanged at 1.
        if (Math.abs(currentFovMultiplier - targetMultiplier) < 0.001f) {
            currentFovMultiplier = targetMultiplier;
        }
    }

    /**
     * 按当前实际倍率换算给定的原版 FOV。
     */
    public static float getEffectiveFovDegrees(float vanillaFov) {
        float m = currentFovMultiplier;
        if (Math.abs(m - 1.0f) < 0.001f) return vanillaFov;
        // A base FOV of 70 with multiplier 4 gives 17.5 degrees.
        return vanillaFov / m;
    }
}
