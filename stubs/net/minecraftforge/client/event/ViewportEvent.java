package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's camera events, not Forge itself. */
public class ViewportEvent extends Event {

    /** Asks the listeners for the FOV of one frame; keeps the FOV set on it. */
    public static class ComputeFov extends ViewportEvent {

        private double fov;

        public ComputeFov(double fov) {
            this.fov = fov;
        }

        public double getFOV() {
            return fov;
        }

        public void setFOV(double fov) {
            this.fov = fov;
        }
    }
}
