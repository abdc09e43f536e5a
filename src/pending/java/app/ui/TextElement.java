package app.ui;

/**
 * Element holding checked, unchangeable text.
 */
public final class TextElement extends BaseElement {

	public final String text;

	public TextElement(ElementParent parent, String text) {
		super(parent);
		BaseElement.checkText(text, "text");
		this.text = text;
	}
}
