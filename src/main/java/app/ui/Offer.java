package app.ui;

public final class Offer {
	public final CacheKey2 offset;
	public final short width, height;
	public final byte flags;
	/** TradeScreen's names: width is the offered item's id, height its count. */
	public final short itemId, count;

	/**
	 * The flags come first in the parameter list, unlike the field order.
	 */
	public Offer (byte flags, CacheKey2 offset, short width, short height) {
		this.offset = offset;
		this.width = width;
		this.height = height;
		this.flags = flags;
		this.itemId = width;
		this.count = height;
	}
}
