package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Stand-in for Forge's event bus interface, not Forge itself. */
public interface IEventBus {

    /** Hooks up every public @SubscribeEvent method of the object, by its parameter type. */
    void register(Object target);

    /** Hooks up a consumer for the event type it takes. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Hands the event to each listener of its type, in the order they were added. */
    void post(Event event);
}
