package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Stand-in for Forge's config spec, not Forge itself. The values live in a NightConfig file config:
 * acceptConfig puts back the default of each value that is missing or fails its check, and writes
 * the file with the comments when it did.
 */
public class ForgeConfigSpec {

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedFileConfig config;

    private ForgeConfigSpec(Builder builder) {
        values = builder.values;
        sectionComments = builder.sectionComments;
        for (ConfigValue<?> value : values) value.spec = this;
    }

    /**
     * Unlike Forge, entries in the file that no value defines are kept here rather than removed.
     */
    public void acceptConfig(CommentedFileConfig config) {
        this.config = config;
        boolean corrected = false;
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
                corrected = true;
            }
            config.setComment(value.path, value.comment);
        }
        sectionComments.forEach(config::setComment);
        if (corrected) config.save();
    }

    /** Writes the file. */
    public void save() {
        config.save();
    }

    public static class Builder {

        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = " " + String.join("\n ", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineList(
                String key, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(this, key, defaultValue,
                    v -> v instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        /**
         * No range line is added to the comment here, while Forge appends one to the comment of
         * each ranged value.
         */
        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(this, key, defaultValue,
                    v -> v instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max));
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(this, key, defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            return Pair.of(result, new ForgeConfigSpec(this));
        }
    }

    public static class ConfigValue<T> {

        final List<String> path;
        final T defaultValue;
        final Predicate<Object> validator;
        final String comment;
        ForgeConfigSpec spec;

        ConfigValue(Builder builder, String key, T defaultValue, Predicate<Object> validator) {
            path = new ArrayList<>(builder.path);
            path.add(key);
            this.defaultValue = defaultValue;
            this.validator = validator;
            comment = builder.comment;
        }

        /** The value now in the file's config. */
        @SuppressWarnings("unchecked")
        public T get() {
            // Before acceptConfig, spec.config is null and this throws NullPointerException, where
            // Forge throws IllegalStateException saying the config is not loaded.
            return (T) spec.config.get(path);
        }

        public void set(T value) {
            spec.config.set(path, value);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {

        DoubleValue(Builder builder, String key, double defaultValue, Predicate<Object> validator) {
            super(builder, key, defaultValue, validator);
        }

        @Override
        public Double get() {
            return ((Number) spec.config.get(path)).doubleValue();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(Builder builder, String key, boolean defaultValue) {
            super(builder, key, defaultValue, v -> v instanceof Boolean);
        }
    }
}
