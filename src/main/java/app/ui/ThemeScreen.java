/*
 * A Widget4 that adds nothing and only passes its ItemParent to the base constructor.
 */
package app.ui;

public final class ThemeScreen extends Widget4 {
	public ThemeScreen(final ItemParent reflectiveFieldBinder) {
		super(reflectiveFieldBinder);
	}
}
