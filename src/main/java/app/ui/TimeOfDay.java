/*
 * Twelve time-of-day values; ALL caches values() once, so callers avoid the copy that each
 * values() call makes.
 */
package app.ui;

public enum TimeOfDay {
    MIDNIGHT,
    NOON,
    MORNING1,
    AFTERNOON1,
    EVENING1,
    NIGHT1,
    MORNING2,
    AFTERNOON2,
    EVENING2,
    NIGHT2,
    AM,
    PM;

    public static final TimeOfDay[] ALL = values();
}
