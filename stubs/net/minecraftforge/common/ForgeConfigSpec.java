// Plain stand-in for Forge 47 (see README): a mod's config values, read from a toml file through night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    /** The values by their path in the file, in the order they were defined. */
    public final Map<String, BooleanValue> values;

    private ForgeConfigSpec(Map<String, BooleanValue> values) {
        this.values = values;
    }

    /** Reads the values from the file; those it lacks take their defaults and are written into it, with their comments. */
    public void load(Path file) throws IOException {
        Config.setInsertionOrderPreserved(true);
        Files.createDirectories(file.toAbsolutePath().getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().build()) {
            config.load();
            for (BooleanValue value : values.values()) {
                if (config.get(value.path) instanceof Boolean read) {
                    value.set(read);
                } else {
                    value.set(value.defaultValue);
                    config.set(value.path, value.defaultValue);
                    // Only values written here get comments; Forge also rewrites a changed comment
                    // on a value already in the file.
                    config.setComment(value.path, value.comment);
                }
            }
            config.save();
        }
    }

    public static class Builder {
        private final Map<String, BooleanValue> values = new LinkedHashMap<>();
        private String comment = "";

        /** The comment of the next value defined. */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, comment, defaultValue);
            values.put(path, value);
            comment = "";
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(new LinkedHashMap<>(values));
        }
    }

    public static class BooleanValue implements Supplier<Boolean> {
        private final String path;
        private final String comment;
        private final boolean defaultValue;
        private boolean value;

        private BooleanValue(String path, String comment, boolean defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        @Override
        public Boolean get() {
            return value;
        }

        public void set(boolean value) {
            // Kept in memory only; Forge's set also writes the value into the loaded config.
            this.value = value;
        }
    }
}
