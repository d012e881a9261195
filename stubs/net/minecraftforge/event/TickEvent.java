package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's tick events, not Forge itself. */
public class TickEvent extends Event {

    public enum Phase {
        START, END
    }

    public final Phase phase;

    TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ClientTickEvent extends TickEvent {

        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }

    public static class RenderTickEvent extends TickEvent {

        /**
         * Unlike Forge's, this carries no partial tick time.
         */
        public RenderTickEvent(Phase phase) {
            super(phase);
        }
    }
}
