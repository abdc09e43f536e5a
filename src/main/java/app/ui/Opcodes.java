package app.ui;

/**
 * The place codes (map group in the high byte, map number in the low byte) that OpcodeMenu offers,
 * one button each. The code doesn't give the list, so none is offered and the menu holds only its
 * back button.
 */
public final class Opcodes {
    public static final short[] CODES = new short[0];
}
