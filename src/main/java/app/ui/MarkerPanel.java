/*
 * A titled panel of five toggle buttons whose on/off states are packed into one byte, with bit i
 * for button i. A click flips one bit and redraws that button. Reset, and loading the byte back,
 * redraw all five. readFrom puts the byte into the buffer and writeTo takes it out, and hasData is
 * true while any bit is set.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class MarkerPanel implements TitledDisplayable {
	public final TextLabel title;
	public final TableView tooltips;

	public final ButtonWidget2[] buttons = new ButtonWidget2[5];

	public byte marks;

	public MarkerPanel(String label) {
		title = TitledDisplayable.createTitle(label);
		tooltips = new TableView();

		final LayoutRoot row = tooltips.root;

		for (int i = 0; i < 5; ++i) {
			// Buttons are 16 units square, or 32 on touch or mobile.
			int size = 16;

			if (GameGlobals.isTouchOrMobile()) {
				size = 32;
			}

			buttons[i] = new ButtonWidget2(size, size);

			buttons[i].setStyleName("mark-button");

			final int markerIndex = i;

			// Toggles this marker's bit and redraws its button
			buttons[i].setClickAction(() -> {
				// Shift binds tighter than XOR, so only this button's bit flips; for example marks
				// 0b00101 clicked at index 1 becomes 0b00111.
				MarkerPanel.this.marks = (byte)(marks ^ 1 << markerIndex);
				refreshButton(markerIndex);
			});

			refreshButton(i);

			GameGlobals.poll();

			row.add(buttons[i]);
		}
	}

	@Override
	public final void reset() {
		marks = 0;
		for (int i = 0; i < 5; i++) {
			refreshButton(i);
		}
	}

	@Override
	public final Widget3[] getSegments() {
		return new Widget3[] { title, tooltips };
	}

	@Override
	public final boolean hasData() {
		return marks != 0;
	}

	@Override
	public final void readFrom(ByteBuffer buffer) {
		buffer.put(marks);
	}

	@Override
	public final void writeTo(ByteBuffer buffer) {
		marks = buffer.get();
		for (int i = 0; i < 5; i++) {
			refreshButton(i);
		}
	}

	public final void refreshButton(int index) {
		Color3 color = Color3.DARKGRAY;
		boolean active = (marks & 1 << index) != 0;
		if (active) color = MarkerColors.markColors[index];
		// On touch or mobile every button except index 4 is tinted white whatever its state, so
		// there the regions chosen below carry the on/off look.
		if (GameGlobals.isTouchOrMobile() && index != 4) color = Color3.WHITE;
		buttons[index].layoutCache.setRegions(Assets.instance().markerRegions(index, GameGlobals.isTouchOrMobile(), active));
		buttons[index].layoutCache.setBlendColor(color);
	}
}
