package app.ui;

/**
 * The base of DefaultSettings2, EmptyOverlayPanel and PlaceholderPanel2; the code doesn't give it and
 * none of them calls a member of it, so it holds nothing.
 */
public abstract class Settings2 {
}
