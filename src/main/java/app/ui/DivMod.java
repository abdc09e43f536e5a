package app.ui;

/**
 * A quotient and a remainder, boxed as the date arithmetic hands them on (a long or an int).
 */
public final class DivMod {
    public final Object quotient;
    public final Object remainder;

    public DivMod(Object quotient, Object remainder) {
        this.quotient = quotient;
        this.remainder = remainder;
    }
}
