package net.minecraftforge.eventbus.api;

/** Stand-in for Forge's event base class, not Forge itself. */
public class Event {
}
