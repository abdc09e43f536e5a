package app.ui;

/**
 * Has no members; it is used only as a type tag.
 */
public interface MarkerInterface2 {
}
