package app.ui;

import java.util.Locale;

/**
 * The plural forms of a compact-number pattern row, as CLDR names them ("zero" to "other"); a row
 * then has two more columns, for the exact values 0 and 1, so COLUMN_COUNT is the row's width.
 * The code doesn't give this enum: its plainest form from MappingResolver.
 */
public enum ValueCategory {
    ZERO,
    ONE,
    TWO,
    FEW,
    MANY,
    OTHER;

    public static final int COLUMN_COUNT = values().length + 2;

    /** The form a plural keyword names; null for another word. */
    public static ValueCategory forKey(String key) {
        for (ValueCategory category : values()) {
            if (category.name().toLowerCase(Locale.ROOT).equals(key)) {
                return category;
            }
        }
        return null;
    }
}
