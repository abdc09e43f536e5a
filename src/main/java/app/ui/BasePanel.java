package app.ui;

/**
 * The base of PlaceholderPanel; the code doesn't give it and PlaceholderPanel calls no member of it,
 * so it holds nothing.
 */
public abstract class BasePanel {
}
