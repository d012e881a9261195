/*
 * Starts a client on a hand-written config and checks that valid edits stay and are used. An
 * out-of-range value and keys left out are written back at their defaults.
 */
package com.lornelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ConfigTest {

    @Test
    void handEditsTakeEffectAndAValueFailingItsCheckGoesBackToItsDefault() throws Exception {
        Path file = TestClient.start("config", """
                [zoom]
                zoom_levels = [1.0, 3.0]
                initial_zoom_value = 3.0
                [smoothing]
                half_life_seconds = 5.0
                """);
        String written = Files.readString(file);
        assertTrue(written.contains("zoom_levels = [1.0, 3.0]"), written);
        // 5.0 is above the 1.0 top of the half-life range, so it reverts to 0.08.
        assertTrue(written.contains("half_life_seconds = 0.08"), written);
        assertTrue(written.contains("show_current_fov = true"), written);
        // The edited initial level 3.0 narrows the spyglass FOV of 7.0 to 7.0 / 3, which is 2.333
        // when rounded.
        assertEquals("FOV 2.333", TestClient.run("use", "tick 20").get(0));
    }
}
