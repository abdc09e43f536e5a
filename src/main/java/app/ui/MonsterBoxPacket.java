/*
 * Reads a slot, a layer, a mode and a counted list of box items, then shows them in the game's box
 * list view when both the box panel and its list view exist.
 */
package app.ui;

public final class MonsterBoxPacket extends BaseRecord {
	public int slot;
	public byte layer;
	public StatKind mode;
	public BoxItem[] items;

	@Override
	public final void read() {
		this.slot = reader.getInt();
		this.layer = reader.get();
		this.mode = (StatKind)StatKind.BY_CODE.get(reader.get());
		// The count is read as an unsigned short, so 0 to 65535 items.
		this.items = new BoxItem[reader.getShort() & 0xffff];
		for (int i = 0; i < this.items.length; ++i) {
			// Java evaluates arguments left to right, so the float, the short and the two ints are
			// read in that order after the object id.
			var item = new BoxItem(readObjectId(), this.mode, this.layer, reader.getFloat(), reader.getShort(), reader.getInt(), reader.getInt());
			item.detail = readAttributes();
			this.items[i] = item;
		}
	}

	@Override
	public final void apply() {
		BoxPanel panel;
		BoxListView view;
		if ((panel = ((GameHandler)getAttachment()).game.boxPanel) != null && (view = panel.listView) != null)
			view.showItems(this.slot, this.layer, this.mode, this.items);
	}

}
