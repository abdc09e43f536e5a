package app.ui;

/**
 * Holds a single piece of text.
 */
public final class NamedText {

	/** The text content. */
	public final String text;

	public NamedText(String text) { this.text = text; }
}
