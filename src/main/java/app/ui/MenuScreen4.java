package app.ui;

public final class MenuScreen4 extends InventoryView {
	/** The slot's three layers under this file's names (JUDGEMENT: in InventoryView's order icon, overlay, animation; the code doesn't say). */
	public final ProxyLayer firstButton = this.iconLayer, secondButton = this.overlay, thirdButton = this.animation;


	@Override
	public final void refresh() {
		super.refresh();
		if (GameGlobals.isTouchOrMobile()) {
			// On touch or mobile the three buttons share one row 8 below the top padding; x is
			// kept.
			firstButton.setPosition(firstButton.x, getInnerY() + 8);
			secondButton.setPosition(secondButton.x, getInnerY() + 8);
			thirdButton.setPosition(thirdButton.x, getInnerY() + 8);
		}
	}

	@Override
	public final boolean consumesInput(Event2 event) {
		if (event.isPressed()) {
			final int k = event.keyCode;
			Suit current = Suit.current;
			int mode = GameConfig.inputMode;
			// A matching key is consumed even when no action is set.
			if (current != null && current.matches(k)) {
				Runnable action = this.pressAction;
				if (action != null) {
					action.run();
				}
				return true;
			}
		}
		return false;
	}

}
