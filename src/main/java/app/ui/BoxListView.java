package app.ui;

/**
 * The list in BoxPanel that MonsterBoxPacket fills. The code doesn't give it: it keeps the page
 * it was handed and lays itself out again.
 */
public final class BoxListView extends Widget3 {

	public int slot;
	public byte layer;
	public StatKind mode;
	public BoxItem[] items = new BoxItem[0];

	public final void showItems(int slot, byte layer, StatKind mode, BoxItem[] items) {
		this.slot = slot;
		this.layer = layer;
		this.mode = mode;
		this.items = items;
		invalidateLayout();
	}
}
