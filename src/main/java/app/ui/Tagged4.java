package app.ui;

/**
 * Has no members; it is used only as a type tag (LabeledRange). The code doesn't give it.
 */
public interface Tagged4 {
}
