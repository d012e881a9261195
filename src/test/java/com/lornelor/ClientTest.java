package com.lornelor;

import static com.lornelor.TestClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelor.client.KeyBindings;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.KeyMapping;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientTest {

    private static String writtenAtStart;

    @BeforeAll
    static void start() throws Exception {
        // The file is read once here, before any test plays input, so it holds the config as the
        // mod first wrote it.
        writtenAtStart = Files.readString(TestClient.start("client", null));
    }

    @Test
    void loadRegistersTheKeyAndWritesTheDefaultConfig() {
        assertTrue(KeyMapping.ALL.contains(KeyBindings.cycleZoom));
        // Each line is checked on its own, and passing the line as the message names the one that
        // is missing.
        for (String line : List.of("# Zoom level settings", "[zoom]", "zoom_levels = [0.5, 1.0, 2.0, 4.0]",
                "initial_zoom_value = 1.0", "[smoothing]", "half_life_seconds = 0.08", "# Range: 0.01 - 1.0",
                "[hud]", "hud_always_visible = true", "show_current_fov = true")) {
            assertTrue(writtenAtStart.contains(line), line);
        }
    }

    @Test
    void spyglassZoomFollowsTheCycleKeyOnlyWhileNoScreenIsOpen() throws InterruptedException {
        // Using the spyglass gives the game's tenth, 7.0 of 70, at Normal. The x values centre the
        // label in the 427-wide window at 6 px a character: (427 - 72) / 2 rounded down is 177.
        assertEquals(List.of("FOV 7.0", "HUD \"Zoom: Normal\" x=177 y=70 alpha=255",
                "HUD \"FOV: 10.00\" x=363 y=4 alpha=220"), run("use", "tick 10"));
        // One click moves from 1.0 to 2.0, so the FOV is 7.0 / 2 = 3.5 after 20 ticks.
        assertEquals(List.of("FOV 3.5", "HUD \"Zoom: 2.00x\" x=180 y=70 alpha=255",
                "HUD \"FOV: 5.00\" x=369 y=4 alpha=220"), run("click", "tick 20"));
        assertEquals("HUD \"Zoom: 2.00x\" x=180 y=70 alpha=255", run("screen", "click", "tick 2", "close", "tick 2").get(4));
        // Only the FOV line comes back, so no HUD string is drawn once the spyglass is released.
        assertEquals(List.of("FOV 70.0"), run("release", "tick 20"));
    }

    @Test
    void hudLabelFadesOutThenStaysHalfVisible() throws InterruptedException {
        // 15 of the 60 label ticks left: a quarter into the 20-tick fade; at 10 left the floor holds.
        assertTrue(run("use", "tick 45").contains("HUD \"Zoom: Normal\" x=177 y=70 alpha=191"));
        assertTrue(run("tick 5").contains("HUD \"Zoom: Normal\" x=177 y=70 alpha=160"));
        run("release", "tick 20");
    }
}
