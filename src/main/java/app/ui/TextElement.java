/*
 * Style holder that carries a fixed text string, checked with requireNonNull when built.
 */
package app.ui;

public final class TextElement extends StyleHolder {

	public final String text;

	public TextElement(ItemParent parent, String text) {
		super(parent);
		StyleHolder.requireNonNull(text, "text");
		this.text = text;
	}
}
