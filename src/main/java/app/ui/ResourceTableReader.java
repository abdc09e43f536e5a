/*
 * Reads a table of broker slot entries from the reader, then passes them to the broker panel whose
 * category matches the format that was read. apply uses only the fields that read fills, so read
 * must run first.
 */
package app.ui;

public final class ResourceTableReader extends BaseRecord
{
	public byte			variant;
	public BlendFactor	format;
	public int			baseTime;
	public SlotData[]	entries;

	@Override
	public final void read() {
		// The order is: variant byte, format byte, an unused short, baseTime int and an unsigned
		// entry-count byte. Each entry then has a short, four ints and a count-prefixed list of
		// (int, int, long) flags.
		this.variant = reader.get();
		this.format = BlendFactor.fromCode(reader.get() & 255);
		// This value is read but not used.
		reader.getShort();
		this.baseTime = reader.getInt();
		this.entries = new SlotData[reader.get() & 255];

		for (int index = 0; index < this.entries.length; index++) {
			this.entries[index] = new SlotData(this.format, reader.getShort(), reader.getInt(), reader.getInt(),
					reader.getInt(), reader.getInt());
			int flagCount = reader.get() & 255;
			BitFlags2[] flags = new BitFlags2[flagCount];

			for (int flagIndex = 0; flagIndex < flagCount; flagIndex++) {
				flags[flagIndex] = new BitFlags2(reader.getInt(), reader.getInt(), reader.getLong());
			}

			this.entries[index].items = flags;
		}

	}

	@Override
	public final void apply() {
		GameClient client = this.getAttachment();
		byte variant = this.variant;
		BlendFactor format = this.format;
		int baseTime = this.baseTime;
		SlotData[] entries = this.entries;
		GameHandler handler = (GameHandler) client;
		HudScreen hud = handler.game.hudScreen;
		BrokerWindow broker;
		// Nothing happens when there is no HUD screen or no broker window.
		if (hud != null && (broker = hud.brokerWindow) != null) {
			// Looks for the first category whose mode equals the read format and whose
			// premultiplied flag is true.
			Category2[] categories = (Category2[]) Category2.values().clone();
			int count = categories.length;
			int index = 0;

			Category2 match;
			while (true) {
				if (index < count) {
					Category2 category;
					if ((category = categories[index]).mode != format ||
							category.premultiplied != true) {
						index++;
						continue;
					}

					match = category;
				} else {
					match = null;
				}

				broker.panels[match.index].loadBrokerSlots(variant, baseTime, entries);
				break;
			}
		}

	}
}
