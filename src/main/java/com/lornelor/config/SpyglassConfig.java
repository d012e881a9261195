/*
 * Defines the client-side config schema as a ForgeConfigSpec with three sections: zoom (the level
 * list and initial value), smoothing (the interpolation half-life) and hud (two display toggles).
 * The static block builds a ClientConfig and its spec together. CLIENT exposes the value handles
 * and CLIENT_SPEC holds the spec, and save writes buffered changes through that spec.
 */
package com.lornelor.config;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Client-side mod configuration.
 */
public class SpyglassConfig {

    /**
     * Both fields are assigned once, in the static block, from the same pair, so CLIENT's handles
     * belong to CLIENT_SPEC.
     */
    public static final ClientConfig CLIENT;
    public static final ForgeConfigSpec CLIENT_SPEC;

    static {
        // configure runs the ClientConfig constructor against this builder and then builds the
        // spec, so every define call in the constructor comes before the build. The returned pair
        // holds both results.
        Pair<ClientConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder()
                .configure(ClientConfig::new);
        CLIENT = pair.getLeft();
        CLIENT_SPEC = pair.getRight();
    }

    // -------------------------------------------------------------------------
    // Config section
    // -------------------------------------------------------------------------

    public static class ClientConfig {

        public final ForgeConfigSpec.ConfigValue<List<? extends Double>> zoomLevels;
        public final ForgeConfigSpec.DoubleValue initialZoomValue;
        public final ForgeConfigSpec.DoubleValue halfLifeSeconds;
        public final ForgeConfigSpec.BooleanValue hudAlwaysVisible;
        public final ForgeConfigSpec.BooleanValue showCurrentFov;

        /**
         * Each push opens a named section and the matching pop closes it, so keys defined in
         * between fall under zoom, smoothing or hud. Pushes and pops must stay balanced.
         */
        public ClientConfig(ForgeConfigSpec.Builder builder) {

            // ---- Zoom level list ----------------------------------------
            builder.comment("Zoom level settings").push("zoom");

            // The validator checks each entry, which must be a Number from 0.1 to 64.0 inclusive.
            // These are the same bounds the /lornelor commands accept. For example, 0.05 or a
            // string fails, while 64.0 passes.
            zoomLevels = builder
                    .comment(
                        "List of zoom multipliers cycled by the configured key while using a spyglass.",
                        "1.0 = vanilla spyglass FOV (no extra zoom).",
                        "Values > 1.0 zoom in  (e.g. 2.0 = 2x, 4.0 = 4x).",
                        "Values < 1.0 zoom out (e.g. 0.5 = wide-angle).",
                        "Range: 0.1 - 64.0",
                        "Example: [0.5, 1.0, 2.0, 4.0, 8.0]"
                    )
                    .defineList(
                            "zoom_levels",
                            Arrays.asList(0.5, 1.0, 2.0, 4.0),
                            entry -> entry instanceof Number
                                    && ((Number) entry).doubleValue() >= 0.1
                                    && ((Number) entry).doubleValue() <= 64.0
                    );

            // The bounds match the command argument range. The default of 1.0 is one of the
            // default zoom_levels, so an untouched config starts on an existing level.
            initialZoomValue = builder
                    .comment(
                        "The zoom multiplier selected when raising the spyglass.",
                        "Must match one of the values in zoom_levels.",
                        "If the value is not found in the list, the first entry is used.",
                        "Example: zoom_levels = [0.5, 1.0, 2.0], initial_zoom_value = 1.0 -> starts at 1.0x.",
                        "Can be changed with: /lornelor initial <value>"
                    )
                    .defineInRange("initial_zoom_value", 1.0, 0.1, 64.0);

            // Closes the zoom section. Without this pop, smoothing and hud would be nested inside
            // zoom.
            builder.pop();

            // ---- Smoothing ---------------------------------------------
            builder.comment("FOV transition smoothing settings").push("smoothing");

            // The default is 0.08, and values outside 0.01–1.0 seconds fail the range check.
            halfLifeSeconds = builder
                    .comment(
                        "Half-life of the FOV interpolation in seconds.",
                        "Smaller = faster / snappier zoom transition.",
                        "Larger  = slower / smoother zoom transition.",
                        "Recommended: 0.05 (fast), 0.08 (default), 0.20 (slow).",
                        "Range: 0.01 - 1.0"
                    )
                    .defineInRange("half_life_seconds", 0.08, 0.01, 1.0);

            builder.pop();

            // ---- HUD ---------------------------------------------------
            builder.comment("HUD display settings").push("hud");

            // Both HUD flags are plain booleans that default to true.
            hudAlwaysVisible = builder
                    .comment(
                        "When true, the zoom level label is always shown while using the spyglass",
                        "(semi-transparent when idle, bright immediately after a zoom change).",
                        "When false, the label only appears for 3 seconds after a zoom change.",
                        "Default: true"
                    )
                    .define("hud_always_visible", true);

            showCurrentFov = builder
                    .comment(
                        "When true, the current effective FOV (in degrees) is shown in the",
                        "top-right corner of the screen while using the spyglass.",
                        "Default: true"
                    )
                    .define("show_current_fov", true);

            builder.pop();
        }
    }

    /**
     * Writes buffered config values to disk.
     */
    public static void save() {
        // Saving goes through the spec, so one call covers every value in all three sections.
        CLIENT_SPEC.save();
    }
}
