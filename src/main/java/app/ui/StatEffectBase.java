package app.ui;

/**
 * A short label on a unit's battle board (BaseStage shows a StatChangeEffect per changed stat stage,
 * in a cell with a duration): a message in a fixed size, and the hook that ends it. The code gives
 * only the members StatChangeEffect calls; what runs applyEffect (the holding cell when its time is
 * up) is the cell's.
 */
public abstract class StatEffectBase extends TextLabel {

	public final void setMessage(String message) {
		setText2(message);
	}

	public final void setMaximumSize(int width, int height) {
		setMaxSize(width, height);
	}

	/** Runs when the label's time on the board is up. */
	public abstract void applyEffect(Event event);
}
