/*
 * Fixed 40 by 18 notice whose style and message template depend on the sign of statIdx, with zero
 * counting as a boost. It shows the magnitude and the localized name, and applying the effect
 * dismisses it.
 */
package app.ui;

public final class StatChangeEffect extends StatEffectBase {

	public StatChangeEffect(byte statIdx, Cell2 info) {
		if (statIdx < 0) {
			setStyleName("stat-drop");

			setMessage(Text.format(551, new String[] { Math.abs(statIdx) + "", Text.localize(info.getName()) }));
		} else {
			setStyleName("stat-boost");

			setMessage(Text.format(550, new String[] { Math.abs(statIdx) + "", Text.localize(info.getName()) }));
		}
		setPreferredSize(40, 18);
		setMinimumSize(40, 18);
		setMaximumSize(40, 18);
	}

	@Override
	public final void applyEffect(Event event) {
		dismiss();
	}
}
