/*
 * Shows a prompt with a 1..max spinner, a reset-to-max button, OK and Cancel, and passes the
 * chosen count to a Continuable when OK is pressed. Focus moves through the buttons array by
 * index, which the constructor fills in a fixed order and the key handlers step through. Enter or
 * the confirm key clicks the focused button, and Escape or the cancel key clicks Cancel. Closing
 * by either button hands focus back to focusAfterHide when one is given.
 */
package app.ui;

public final class ConfirmDialog extends Window implements InputListener {

	public final ActionButton panel;
	public final Button cancelButton;
	public final Spinner limit;
	/**
	 * Order is decrement, increment, reset, OK, cancel; focusIndex and the key handlers index into
	 * it.
	 */
	public final Button[] buttons;

	/**
	 * Starts on OK, index 3.
	 */
	public int focusIndex = 3;

	public ConfirmDialog(String prompt, int max, Continuable handler, Widget3 focusAfterHide) {
		super(GameGlobals.isTouchOrMobile());
		setStyleName("confirm-widget");

		ActionButton panel = new ActionButton();
		this.panel = panel;
		panel.setStyleName("confirm-panel");

		TextLabel label = new TextLabel(prompt);
		label.setStyleName("label");

		limit = new Spinner(1, max, 1);

		ValueAdjuster2 spin = new ValueAdjuster2(limit);

		Button reset = new Button(Strings2.getString(49));
		// Reset jumps the spinner to max, not back to its starting value of 1.
		reset.setOnClick(() -> limit.setCount(max));

		Button ok = new Button(Strings2.getString(60));
		ok.setOnClick(() -> finish(handler, focusAfterHide));

		Button cancel = new Button(Strings2.getString(Keys.CANCEL));
		cancelButton = cancel;
		cancel.setOnClick(() -> {
			close();
			if (focusAfterHide != null) {
				FocusManager2.requestFocus(focusAfterHide);
			}
		});

		buttons = new Button[]{spin.decButton, spin.incButton, reset, ok, cancel};

		panel.setRowLayout(panel.rowBuilder().add(label).append(panel.columnBuilder().group(spin, reset)).append(panel.rowBuilder().group(ok, cancel)).build());

		panel.setColumnLayout(panel.columnBuilder().add(label).append(panel.rowBuilder().add(spin).build().add(reset)).append(panel.columnBuilder().add(ok).add(cancel)));

		addChild(panel);
	}

	@Override
	public final void layout() {
		super.layout();
		panel.pack();
		center();
		panel.setAlignment(Align.CENTER);
	}

	@Override
	public final void onAttach(Event event) {
		super.onAttach(event);
		event.post(() -> FocusManager2.requestFocus(buttons[focusIndex]));
	}

	@Override
	public final boolean handleEvent(Event2 event) {
		if (InputUtil.isKeyEvent(event.type) && event.isPressed()) {
			int keyCode = event.keyCode;

			Suit enter;
			if ((enter = Suit.ENTER) != null && enter.matches(keyCode)) {
				buttons[focusIndex].fireClick();
				return true;
			}
			Suit escape;
			if ((escape = Suit.ESCAPE) != null && escape.matches(keyCode)) {
				cancelButton.fireClick();
				return true;
			}

			Suit up;
			if ((up = Suit.UP) != null && up.matches(keyCode)) {
				// Up and Left move back and stop at 0; Down and Right move forward and stop at the
				// last index, 4.
				if (--focusIndex < 0) {
					focusIndex = 0;
				}
				FocusManager2.requestFocus(buttons[focusIndex]);
				return true;
			}
			Suit down;
			if ((down = Suit.DOWN) != null && down.matches(keyCode)) {
				if (++focusIndex >= buttons.length - 1) {
					focusIndex = buttons.length - 1;
				}
				FocusManager2.requestFocus(buttons[focusIndex]);
				return true;
			}
			Suit left;
			if ((left = Suit.LEFT) != null && left.matches(keyCode)) {
				if (--focusIndex < 0) {
					focusIndex = 0;
				}
				FocusManager2.requestFocus(buttons[focusIndex]);
				return true;
			}
			Suit right;
			if ((right = Suit.RIGHT) != null && right.matches(keyCode)) {
				if (++focusIndex >= buttons.length - 1) {
					focusIndex = buttons.length - 1;
				}
				FocusManager2.requestFocus(buttons[focusIndex]);
				return true;
			}
		}
		// Keys not handled above fall through to Window's own handling.
		return super.handleEvent(event);
	}

	/** The bound confirm and back keys (Z, X) answer as Enter and Escape do, as the other confirm dialogs take them. */
	@Override
	public final boolean handleKey(Event2 event) {
		if (event.type == Event2.KEY_PRESSED && !event.typed && Suit.CONFIRM.matches(event.keyCode)) {
			buttons[focusIndex].fireClick();
			return true;
		}
		if (event.type == Event2.KEY_PRESSED && !event.typed && Suit.CANCEL.matches(event.keyCode)) {
			cancelButton.fireClick();
			return true;
		}
		return super.handleKey(event);
	}

	/** Modal while it shows, as ConfirmDialog5: the game's keys wait (KeyboardInput.widgetHasKeys) and the root's other children take no clicks. */
	@Override
	public boolean isModal() {
		return this.parent != null || super.isModal();
	}

	public final void finish(Continuable handler, Widget3 focusAfterHide) {
		// The handler gets the spinner value before the dialog closes.
		handler.continueAt(limit.value);
		close();
		if (focusAfterHide != null) {
			FocusManager2.requestFocus(focusAfterHide);
		}
	}
}
