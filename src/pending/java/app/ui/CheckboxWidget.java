package app.ui;

/**
 * Builder for checkbox widgets bound to a toggle value.
 */
public final class CheckboxWidget extends ToggleBase {

	public final Toggle owner;
	public final InternedName pickedKey;

	public CheckboxWidget(String displayName, BooleanValue property) {
		super(displayName);
		this.owner = property;
		this.pickedKey = InternedName.intern("picked");
	}

	@Override
	public final Widget3 createWidget(MenuBase ctx, int linkIdx) {
		CheckboxView checkbox = new CheckboxView(this);
		checkbox.bind(new ToggleBinding(this.owner, 0));
		String id = this.customId;
		if (id != null) {
			checkbox.setId(id);
		} else {
			checkbox.setId("checkbox");
		}
		checkbox.setOnClick(() -> this.togglePicked(checkbox));
		return checkbox;
	}

	public final void togglePicked(ClickEvent event) {
		event.store.put(this.pickedKey, !event.store.isSet(this.pickedKey));
	}
}
