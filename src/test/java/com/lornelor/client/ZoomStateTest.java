/*
 * Drives the zoom state directly, without input lines, in one client started with the default
 * config. The two tests share that state.
 */
package com.lornelor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lornelor.TestClient;
import com.lornelor.config.SpyglassConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ZoomStateTest {

    @BeforeAll
    static void start() throws Exception {
        TestClient.start("zoom-state", null);
    }

    @Test
    void selectedLevelSurvivesAnAddAndARemoveBelowIt() {
        ZoomState.setUsingSpyglass(true);
        // With the spyglass in use, one cycle moves the selection to the next level up, 2.0.
        ZoomState.cycleZoom();
        assertEquals(2.0f, ZoomState.getCurrentMultiplier());
        // Adding 0.75 and removing 0.5 each shift the positions of the levels below 2.0, yet the
        // selection stays on the value 2.0.
        ZoomState.addZoomLevel(0.75);
        assertEquals(2.0f, ZoomState.getCurrentMultiplier());
        ZoomState.removeZoomLevel(0.5);
        assertEquals(2.0f, ZoomState.getCurrentMultiplier());
    }

    @Test
    void oneHalfLifeClosesHalfTheGap() throws InterruptedException {
        // A 0.1 s half-life matches the 0.1 s cap on a frame's dt, so one long frame covers
        // exactly one half-life.
        SpyglassConfig.CLIENT.halfLifeSeconds.set(0.1);
        ZoomState.setUsingSpyglass(true);
        ZoomState.cycleZoom();
        ZoomState.tick();
        ZoomState.updateFrame();
        // Longer than the 0.1 s cap, so the next frame's dt is exactly one half-life.
        Thread.sleep(150);
        ZoomState.updateFrame();
        // One half-life closes half the gap: from 1.0 toward 2.0 this gives 1.5.
        assertEquals(1.5f, ZoomState.getCurrentFovMultiplier(), 0.001f);
    }
}
