/*
 * Keeps a slot choice from clashing across a settings group: setting a slot updates this widget's
 * label, then any sibling page whose layout holds the same slot as the group page's layout goes
 * back to slot 0.
 */
package app.ui;

public final class ActorSlotSync extends SlotBase {

	public final SettingsPage group;

	public ActorSlotSync(SettingsPage page, Suit d) {
		super(d);
		this.group = page;
	}

	@Override
	public final void setSlot(int i) {
		this.slot = i;
		InputState state = GameGlobals.inputState;
		// The label comes from the input state for the slot number, with the shared slot label
		// text.
		this.setContent(state.slotFor(i, Text.get(Keys.SLOT_LABEL)));
		// reset any other page in the group that holds the same slot
		SettingsPage page = this.group;
		if (page.children != null && !page.isEmpty()) {
			SettingsPage[] arr = page.children;
			int idx = 0;
			for (int len = arr.length; idx < len; idx++) {
				SettingsPage other = arr[idx];
				// Skips the group page itself and any page whose settings match the group's
				// settings.
				if (other != this.group && !this.group.settings.matches(other.settings)) {
					ActorSlotSync otherSlot = other.layout;
					if (otherSlot.slot == this.group.layout.slot) {
						otherSlot.slot = 0;
						InputState otherState = GameGlobals.inputState;
						otherSlot.setContent(otherState.slotFor(0, Text.get(Keys.SLOT_LABEL)));
					}
				}
			}
		}
	}
}
