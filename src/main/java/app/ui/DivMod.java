package app.ui;

/**
 * A quotient and a remainder, boxed as the date arithmetic hands them on (a long or an int).
 */
public final class DivMod {
    public final Object quotient;
    public final Object remainder;
    // RecurringDateRule's names for quotient and remainder
    public final Object first;
    public final Object second;

    public DivMod(Object quotient, Object remainder) {
        this.quotient = quotient;
        this.remainder = remainder;
        this.first = quotient;
        this.second = remainder;
    }
}
