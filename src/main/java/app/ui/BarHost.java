package app.ui;

/**
 * The code doesn't give this class: what BarRefreshTask hands to the map renderer, from its
 * reads (an id, an X/Z tile position, a delay and a kind, kind 1 being the flagged one).
 */
public final class BarHost {
	public byte id;
	public int posX;
	public int posZ;
	public int delay;
	public byte kind;
}
