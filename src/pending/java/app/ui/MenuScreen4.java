package app.ui;

public final class MenuScreen4 extends InventoryView {


	@Override
	public final void refresh() {
		super.refresh();
		if (GameGlobals.isTouchOrMobile()) {
			// On touch or mobile the three buttons share one row 8 below the top padding; x is
			// kept.
			firstButton.setPosition(firstButton.x, top + padding + 8);
			secondButton.setPosition(secondButton.x, top + padding + 8);
			thirdButton.setPosition(thirdButton.x, top + padding + 8);
		}
	}

	@Override
	public final boolean consumesInput(Event2 event) {
		if (event.isKeyDown()) {
			final int k = event.keyCode;
			VirtualKey current = VirtualKey.current;
			int mode = InputState.mode;
			// A matching key is consumed even when no action is set.
			if (current != null && current.matches(k)) {
				Runnable action = this.action;
				if (action != null) {
					action.run();
				}
				return true;
			}
		}
		return false;
	}

}
