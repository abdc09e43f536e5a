package app.ui;

/**
 * Phase of the game day that {@link Clock3} reports; listeners re-tint the world when it changes.
 * The order follows the phase numbers the map code switches on (0 morning, 1 day, 2 evening,
 * 3 night).
 */
public enum ButtonKind {
    MORNING,
    DAY,
    EVENING,
    NIGHT,
    LATE_NIGHT
}
