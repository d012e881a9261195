package net.minecraft.network.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.resources.language.I18n;

/** Stand-in for the game's translatable component, not the game: fills %s and %n$s with its arguments. */
public class MutableComponent implements Component {

    private static final Pattern PLACEHOLDER = Pattern.compile("%(?:(\\d+)\\$)?s");

    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        Matcher matcher = PLACEHOLDER.matcher(I18n.get(key));
        StringBuilder text = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            // An index past the arguments throws here, where the game shows the unformatted text
            // instead.
            Object arg = args[matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++];
            String argText = arg instanceof Component component ? component.getString() : String.valueOf(arg);
            matcher.appendReplacement(text, Matcher.quoteReplacement(argText));
        }
        return matcher.appendTail(text).toString();
    }
}
