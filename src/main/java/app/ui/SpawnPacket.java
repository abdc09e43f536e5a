/*
 * Incoming record read as a short flags value, a mode byte and a list of entries, then handed to
 * the game's spawn listener when one is set.
 */
package app.ui;

public final class SpawnPacket extends BaseRecord {
	public short flags;
	public byte mode;
	public RenderEntry[] entries;

	@Override public final void read() {
		flags = reader.getShort();
		mode = reader.get();
		// Counts are single unsigned bytes, so 0 to 255 entries; each entry reads id, mode code,
		// two ints and its slots in this order.
		entries = new RenderEntry[reader.get() & 255];
		for (int i = 0; i < entries.length; i++) {
			int id = reader.getInt();
			byte modeId = reader.get();
			StatKind gameMode = (StatKind) StatKind.BY_CODE.get(modeId);
			int primary = reader.getInt();
			int secondary = reader.getInt();
			SlotState[] slots = new SlotState[reader.get() & 255];
			for (int j = 0; j < slots.length; j++) {
				slots[j] = readAttributes();
			}
			entries[i] = new RenderEntry(id, gameMode, primary, secondary, slots);
		}
	}

	@Override
	public final void apply() {
		GameClient player = getAttachment();
		{
			SpawnListener listener;
			// With no listener set, the decoded entries are dropped.
			if ((listener = ((GameHandler) player).game.state.spawnListener) != null)
			{
				listener.onSpawn(flags, mode, entries);
			}
		}
	}
}
