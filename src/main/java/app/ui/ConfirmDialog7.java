package app.ui;

/**
 * A dialog with two text fields whose texts PairNameSender sends as one string pair.
 * The code doesn't give this class; its form is taken from that caller.
 */
public class ConfirmDialog7 {
    public NumberField firstField;
    public NumberField secondField;
}
