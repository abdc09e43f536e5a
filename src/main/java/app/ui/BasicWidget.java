/*
 * Final Widget4 with no added behaviour, built only from its parent.
 */
package app.ui;

public final class BasicWidget extends Widget4 {

	public BasicWidget(ItemParent parent) {
		super(parent);
	}
}
