package net.minecraft.client.resources.language;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's translation lookup, not the game: holds the language files the client loaded. */
public class I18n {

    private static final Map<String, String> LANGUAGE = new HashMap<>();

    /** Reads every language file on the class path under this resource name. */
    public static void load(String resource) throws IOException {
        for (URL url : Collections.list(I18n.class.getClassLoader().getResources(resource))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
            }
        }
    }

    /** The text of a key, or the key itself when it has none. */
    public static String get(String key) {
        return LANGUAGE.getOrDefault(key, key);
    }

    public static String m_118938_(String key, Object... args) {
        return String.format(get(key), args);
    }
}
