package net.minecraft.network.chat;

/** Stand-in for the game's chat component, not the game. */
public interface Component {

    String getString();

    /** A translatable component. */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}
