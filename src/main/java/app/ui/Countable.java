package app.ui;

/** Marker type that ResultIndex implements; the code calls nothing on it and doesn't give it. */
public interface Countable {
}
