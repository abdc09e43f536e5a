package app.ui;

public final class MonsterBoxPacket extends Packet {
	public int slot;
	public byte layer;
	public StatKind mode;
	public BoxItem[] items;

	@Override
	public final void decode() {
		this.slot = Buffer4.getInt();
		this.layer = Buffer4.get();
		// A code with no StatKind leaves mode null, and that null is passed on to every item.
		this.mode = (StatKind)StatKind.BY_CODE.get(Buffer4.get());
		// The count is an unsigned 16-bit value, so 0xFFFF gives 65535 items, not -1.
		this.items = new BoxItem[Buffer4.getShort() & 0xffff];
		for (int i = 0; i < this.items.length; ++i) {
			// The arguments are read in Java's left-to-right order, which must match the wire
			// order: handle, float, short, int, int.
			var item = new BoxItem(readHandle(), this.mode, this.layer, Buffer4.getFloat(), Buffer4.getShort(), Buffer4.getInt(), Buffer4.getInt());
			item.detail = readDetail();
			this.items[i] = item;
		}
	}

	@Override
	public final void process() {
		BoxPanel panel;
		BoxListView view;
		// Does nothing while the box panel or its list view is not open.
		if ((panel = ((GameHandler)getAttachment()).mainView.boxPanel) != null && (view = panel.listView) != null)
			view.showItems(this.slot, this.layer, this.mode, this.items);
	}

}
