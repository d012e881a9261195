package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's command source, not the game: its feedback goes to the chat. */
public class CommandSourceStack {

    private final Consumer<String> chat;

    public CommandSourceStack(Consumer<String> chat) {
        this.chat = chat;
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        chat.accept(message.get().getString());
    }
}
