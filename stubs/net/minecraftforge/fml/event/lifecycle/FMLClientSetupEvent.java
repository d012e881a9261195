package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's client setup event, not Forge itself. */
public class FMLClientSetupEvent extends Event {
}
