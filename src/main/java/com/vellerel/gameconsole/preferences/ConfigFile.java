package com.vellerel.gameconsole.preferences;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

/**
 * A config file of "key = value" lines; a value may be quoted. A missing or unreadable file gives
 * an empty config.
 */
public class ConfigFile {
    private final HashMap<String, String> mValues = new HashMap<>();

    public ConfigFile(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                // eq > 0 skips lines with no '=' and lines that start with one, which would give
                // an empty key.
                if (eq > 0) {
                    // Splits at the first '=', so the value may contain more of them. Every quote
                    // is removed, so name = "a b" gives a b. A repeated key keeps its last value.
                    mValues.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim().replace("\"", ""));
                }
            }
        } catch (IOException e) {
            // A failure partway through drops what was already read, so the config is empty rather
            // than partly filled.
            mValues.clear();
        }
    }

    /**
     * @throws IllegalArgumentException when the key is absent
     */
    public boolean getBoolean(String key) {
        String value = mValues.get(key);
        if (value == null) {
            throw new IllegalArgumentException("Config key '" + key + "' is not set");
        }
        // Any value but "true", in any letter case, reads as false.
        return Boolean.parseBoolean(value);
    }
}
