package app.ui;

/**
 * The font, as some callers name it; BitmapFont is the one kind.
 */
public interface FontRef extends Hint {
}
