/*
 * Builds a checkbox view whose checked value is bound to the toggle given at construction. Each
 * click also flips a "picked" flag in the view's own animation state, kept apart from the bound
 * toggle.
 */
package app.ui;

/**
 * Builder for checkbox widgets bound to a toggle value.
 */
public final class CheckboxWidget extends ObservableItem {

	public final Toggle owner;
	public final InternedName pickedKey;

	public CheckboxWidget(String displayName, BooleanValue property) {
		super(displayName);
		this.owner = property;
		this.pickedKey = InternedName.intern("picked");
	}

	@Override
	public final Widget3 createView(MenuBase ctx, int linkIdx) {
		PropertyBinder2 checkbox = new PropertyBinder2(this);
		checkbox.bind(new ToggleBinding(this.owner, 0));
		// A style override set on the item replaces the default "checkbox" id.
		String id = this.styleOverride;
		if (id != null) {
			checkbox.setId(id);
		} else {
			checkbox.setId("checkbox");
		}
		checkbox.setOnClick(() -> this.togglePicked(checkbox));
		return checkbox;
	}

	public final void togglePicked(Widget3 event) {
		event.animState.set(this.pickedKey, !event.animState.test(this.pickedKey));
	}
}
