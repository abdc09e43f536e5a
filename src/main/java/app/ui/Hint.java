package app.ui;

/**
 * A font as the theme hands it to widgets (the "font" parameter). The toolkit's one kind is
 * BitmapFont, which the widgets cast it to for measuring and drawing.
 */
public interface Hint {
}
