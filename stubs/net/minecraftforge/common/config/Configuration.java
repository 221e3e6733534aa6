/*
 * Parses only flat name=value lines, skipping lines that start with '#' or have no key before '=',
 * unlike Forge's braced category blocks with typed entries.
 */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Forge 1.7.10's Configuration (host, not rebuilt): settings read from and written to
 * a text file, one "category.name=value" line each, with its comment above it. A setting that the
 * file lacks takes its default and marks the configuration changed.
 */
public class Configuration {
    private final File file;
    private final Map<String, Property> properties = new LinkedHashMap<>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
        if (file.exists()) {
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    int equals = line.indexOf('=');
                    if (!line.startsWith("#") && equals > 0) {
                        properties.put(line.substring(0, equals), new Property(line.substring(equals + 1), null));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public Property get(String category, String key, double defaultValue, String comment) {
        return get(category, key, String.valueOf(defaultValue), comment);
    }

    public Property get(String category, String key, int defaultValue, String comment) {
        return get(category, key, String.valueOf(defaultValue), comment);
    }

    private Property get(String category, String key, String defaultValue, String comment) {
        String name = category + "." + key;
        // A setting read from the file keeps a null comment here, so save writes it with no
        // comment line; Forge sets the comment on every get.
        Property property = properties.get(name);
        if (property == null) {
            property = new Property(defaultValue, comment);
            properties.put(name, property);
            changed = true;
        }
        return property;
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        List<String> lines = new ArrayList<>();
        for (Map.Entry<String, Property> entry : properties.entrySet()) {
            if (entry.getValue().comment != null) {
                lines.add("# " + entry.getValue().comment);
            }
            lines.add(entry.getKey() + "=" + entry.getValue().value);
        }
        try {
            if (file.getParentFile() != null) {
                Files.createDirectories(file.getParentFile().toPath());
            }
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }
}
