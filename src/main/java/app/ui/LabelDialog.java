package app.ui;

public final class LabelDialog extends TextLabel {
	public final TimedNotification owner;

	public LabelDialog(TimedNotification owner, String message) {
		this.owner = owner;

		setStyleName("label");
		// Touch or mobile devices get a wider cap of 700 instead of 500.
		int max = GameGlobals.isTouchOrMobile() ? 700 : 500;

		// set the max dimensions of the text frame
		int computed = Math.max(300, Math.min(max, (int) (GameGlobals.tutorialState.getWidth() * 0.8)));
		// The width is fixed at construction, clamped to 300..max from 80% of the tutorial width;
		// for example a width of 1000 gives 800, capped to 500 on desktop.
		addListener(event -> {
			if (event == LabelEvent.LAYOUT) {
				loadText(message, computed);
			}
		});
	}

	public final void loadText(String message, int space) {
		setText2(
			TextFormatter.format(GameConfig.chooseFontMode(), message, peer, space, true, true));
	}

	/**
	 * A single press of kind 3 ends the notification's wait early, then the event is handled as usual
	 */
	@Override
	public final boolean handleEvent(Event2 event) {
		if (InputTypes.isPointer(event.type)) {
			int clicks;
			// only a single click or no click count
			if ((clicks = event.clickCount) == 1 || clicks == 0) {
				var kind = event.type;
				if (kind == 3) {
					this.owner.expiresAt = System.currentTimeMillis();
				}
			}
		}

		return super.handleEvent(event);
	}
}
