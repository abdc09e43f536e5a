/*
 * A Widget4 under a given parent that keeps a fixed title string.
 */
package app.ui;

public final class TitledDialog extends Widget4 {
	public final String title;
	
	public TitledDialog(ItemParent parent, String title) {
		super(parent);
		this.title = title;
	}
}
