/*
 * Offers an off/on pair of buttons in a dialog. Each button sends a one-byte command to the owning
 * DialogScreen, but only when its message box is ready. For CODE_39 dialogs the on button sends 1
 * and the off button sends 0; for every other dialog the bytes are swapped.
 */
package app.ui;

public final class ToggleButtonPanel extends ActionBuilder
{

	@Override
	public final int getPriority() {
		// Priority is 1 only for CODE_32 dialogs, and 0 for all others.
		return owner.config == DialogType.CODE_32 ? 1 : 0;
	}

	public final void initButtons() {

		ButtonWidget3 b0 = new ButtonWidget3(Text.get(Keys.offLabel));
		b0.setOnClick(this::onToggleOff);
		toggleButton = new ButtonWidget3(Text.get(Keys.onLabel));
		toggleButton.setOnClick(this::onToggleOn);
		// Only the on button goes into pendingActions, though both are placed in slots.
		pendingActions.add(toggleButton);
		slots = new Button[]{
				b0,
				toggleButton
		};

	}

	public final void onToggleOn() {

		if (!owner.messageBox.isReady())
			return;

		if (owner.config == DialogType.CODE_39) {
			owner.sendCommand((byte) 1);
		} else {
			owner.sendCommand((byte) 0);
		}
	}

	public final void onToggleOff() {

		if (!owner.messageBox.isReady())
			return;

		if (owner.config == DialogType.CODE_39) {
			owner.sendCommand((byte) 0);
		} else {
			owner.sendCommand((byte) 1);
		}
	}

	public ButtonWidget3 toggleButton;

	public ToggleButtonPanel(DialogScreen owner, MenuConfig parent) {
		super(owner, parent);
		initButtons();
	}

}
