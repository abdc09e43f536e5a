package app.ui;

public final class BufferSlot {

	/**
	 * The slot's lock object, created per slot.
	 */
	public final EventQueue lock = new EventQueue(0);
	public long timestamp;
	public final int capacity;
	/**
	 * count begins at zero; nothing here keeps it at or below capacity.
	 */
	public int count = 0;

	public BufferSlot(final int capacity) {
		this.capacity = capacity;
	}

	/** BufferPair's form; the code doesn't give its capacity, so none is set. */
	public BufferSlot() {
		this(0);
	}

}
