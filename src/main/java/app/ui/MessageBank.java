/*
 * Holds message tables in eleven paired channels, one per group byte, and turns a group and
 * sub-bucket into strings. The add methods always queue into group 10 through
 * PairedChannels.dispatchTo, while resolveStrings reads any group's primaryQueue by sub-bucket.
 */
package app.ui;

public final class MessageBank {
	public static final String[] EMPTY = new String[0];
	public static final MessageBank INSTANCE = new MessageBank();
	/** RewardGranter's name for INSTANCE. */
	public static final MessageBank instance = INSTANCE;
	public final PairedChannels[] channels = new PairedChannels[11];

	public MessageBank() {
		for (byte i = 0; i < 11; i++) {
			this.channels[i] = new PairedChannels();
		}
	}

	public final String[] resolveStrings(byte group, byte subB, String... args) {
		// An out-of-range group, a null channel or a missing entry all give the shared EMPTY
		// array.
		if (group < 0 || group >= channels.length) return EMPTY;
		PairedChannels pC = channels[group];
		if (pC == null) return EMPTY;
		final PacketEntry entry = (PacketEntry) pC.primaryQueue.get(subB);
		if (entry == null) return EMPTY;
		// An entry that holds text ids has each id formatted with args; only an entry without ids
		// returns its stored strings.
		final int[] x = (entry.ids);
		if (x != null) {
			final String[] b = new String[x.length];
			for (int i2 = 0; i2 < x.length; i2++) {
				b[i2] = (Text.format(entry.ids[i2], args));
			}
			return b;
		}
		return entry.strings;
	}

	public final String getString(byte group, byte subB, int i) {
		final String[] b = resolveStrings(group, subB);
		// An index past the end gives "", so with two strings i = 2 returns "".
		return (b.length <= i) ? "" : b[i];
	}

	public final void addStrings(byte subbucket, String... strings) {
		PacketEntry entry = new PacketEntry(subbucket, strings);
	    // Every entry lands in group 10, whatever its sub-bucket.
	    PairedChannels.dispatchTo(channels[10], entry);
	}

	public final void addInts(byte subbucket, int... args) {
		PacketEntry entry = new PacketEntry(subbucket, args);
	    PairedChannels.dispatchTo(channels[10], entry);
	}

	/** ConfigLoader's names for addInts and addStrings: the fixed tables it fills at start. */
	public final void sendIntTable(byte subbucket, int[] ids) {
		addInts(subbucket, ids);
	}

	public final void sendStringTable(byte subbucket, String[] strings) {
		addStrings(subbucket, strings);
	}

}
