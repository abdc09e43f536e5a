/*
 * Reads three bytes in order (a ShaderKind id, a priority and a category) and, when applied,
 * queues a NoticeMessageAction built from them on the current Battle.
 */
package app.ui;

public final class SerializedEntry extends BaseRecord {
	public ShaderKind entry;
	public byte priority;
	public byte category;

	@Override
	public final void read() {
		this.entry = ShaderKind.fromId(reader.get());
		this.priority = reader.get();
		this.category = reader.get();
	}

	@Override
	public final void apply() {
		// Nothing is queued when entry is null or when no stage holder is set.
		if (this.entry == null)
			return;
		Battle board;
		if ((board = GameGlobals.stageHolder) != null) {
			NoticeMessageAction message = new NoticeMessageAction(this.entry, this.priority, this.category);
			board.pendingMessages.add(message);
		}
	}
}
