/*
 * Decodes a list of auction entries and hands it to the broker window. read parses a count byte
 * and then that many records, each an id, a category byte and its item stacks. apply later passes
 * the array to the HUD's broker window.
 */
package app.ui;

public final class EntryTableReader extends BaseRecord {
	public AuctionEntry[] entries;

	@Override
	public void read () {
		// Masking with 0xFF reads the count as unsigned, from 0 to 255.
		int count = reader.get() & 0xFF;
		AuctionEntry[] out = entries = new AuctionEntry[count];
		for (int i = 0; i < entries.length; i++) {
			long id = reader.getLong();
			byte category = reader.get();

			int icon_count = reader.get() & 0xFF;
			ItemStack[] icons = new ItemStack[icon_count];
			for (int j = 0; j < icons.length; ++j) {
				short eTypeToken = reader.getShort();
				short amount = reader.getShort();
				int extra = reader.getInt();
				// Only a byte equal to 1 is true; any other value is false.
				boolean special = reader.get() == 1;
				icons[j] = new ItemStack(eTypeToken, amount, extra, special);
			}

			// Look up the category by its code; unknown codes map to null.
			if (ItemCategory.cachedValues == null) {
				ItemCategory.cachedValues = ItemCategory.ALL_TYPES;
			}
			ItemCategory type = null;
			for (ItemCategory candidate : ItemCategory.cachedValues) {
				if (candidate.code == category) {
					type = candidate;
					break;
				}
			}

			out[i] = new AuctionEntry(id, type, icons);
		}
	}

	@Override
	public void apply () {
		GameHandler nlh = (GameHandler) getAttachment();
		AuctionEntry[] table = entries;
		HudScreen hud = nlh.game.hudScreen;
		// Nothing is shown when the HUD or the broker window does not exist.
		if (hud == null) return;
		BrokerWindow tw = hud.brokerWindow;
		if (tw == null) return;
		tw.populateTable(table);
	}
}
