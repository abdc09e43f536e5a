package app.ui;

/**
 * Simple data holder for slots and payload, or a target and mode.
 */
public final class Payload3 {
    public final StatKind[] slots;// null when built from a target

	public final byte[] data;
	public final EpisodeInfo target;
	public final byte mode;

	/**
	 * Slot-based holder; target is null and mode is 0.
	 */
	public Payload3(StatKind[] buttons, byte[] payload) {
		target = null;
		mode = 0;
		slots = buttons;

		data = payload;
	}

	/**
	 * Target-based holder; slots and data are null.
	 */
	public Payload3(EpisodeInfo target, byte mode) {
		slots = null;
		data = null;
		this.target = target;
		this.mode = mode;
	}
}
