// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Objects;

/**
 * Looks up only top-level keys, where Bukkit also resolves dotted paths into nested sections.
 */
public record FileConfiguration(Map<String, Object> values) {
    public String getString(String path, String def) { return Objects.toString(values.get(path), def); }

    public double getDouble(String path, double def) { return values.get(path) instanceof Number number ? number.doubleValue() : def; }
}
