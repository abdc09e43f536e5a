package app.ui;

import java.util.Map;

/**
 * How numbers are shortened (MappingResolver): the length of the locale's compact patterns, or,
 * where lengthMode is null, the caller's own patterns (power of ten to plural form to pattern).
 * The code doesn't give this class: its plainest form from MappingResolver.
 */
public final class MappingConfig {
    public LengthMode lengthMode;
    public Map<String, Map<String, String>> defaults;

    public MappingConfig(LengthMode lengthMode, Map<String, Map<String, String>> defaults) {
        this.lengthMode = lengthMode;
        this.defaults = defaults;
    }
}
