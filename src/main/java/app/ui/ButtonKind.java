package app.ui;

/**
 * Phase of the game day that {@link Clock3} reports; listeners re-tint the world when it changes.
 * The order follows the phase numbers the map code switches on (0 morning, 1 day, 2 evening,
 * 3 night).
 */
public enum ButtonKind {
    MORNING("Morning"),
    DAY("Day"),
    EVENING("Evening"),
    NIGHT("Night"),
    LATE_NIGHT("Late Night");

    /** The phase as TimeCommand prints it; the code doesn't give the texts, so these are the plain names. */
    public final String displayName;

    ButtonKind(String displayName) {
        this.displayName = displayName;
    }
}
