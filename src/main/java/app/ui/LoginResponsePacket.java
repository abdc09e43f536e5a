package app.ui;

import java.util.Arrays;
import java.util.Comparator;

public final class LoginResponsePacket extends BaseRecord {
	public boolean hasData;
	public int flags;
	public ItemDefinition2 account;
	public ServerEntry[] servers;
	public byte major, minor, patch = 0, extraCount;
	public long timestamp;
	public String serverVersion = "0.0.0.0", hostName = "", regionName = "", languageName = "", extra;

	@Override
	public final void read() {
		// Any first byte other than 1 leaves servers null, and apply then skips the sort.
		this.hasData = reader.get() == 1;
		if (!this.hasData) return;

		this.account = readTableDef(false);
		// The byte is signed, so a count of 128 or more reads as negative and the version block is
		// skipped.
		if ((this.extraCount = reader.get()) > 0) {
			this.major = reader.get();
			this.minor = reader.get();
			this.patch = reader.get();
			this.serverVersion = readString();
			this.timestamp = reader.getLong();
			this.flags = reader.getInt();
			this.hostName = readString();
			this.regionName = readString();
			this.languageName = readString();
		}
		if (reader.get() == 1) {
			// This int is read only to keep the buffer aligned and is not stored.
			reader.getInt();
			this.extra = readString();
		}
		// The server count is an unsigned 16-bit value.
		this.servers = new ServerEntry[reader.getShort() & 0xffff];
		for (int i = 0; i < this.servers.length; ++i) {
			var key = readObjectId();
			var status = reader.getInt();
			var label = readString();
			var name = readString();
			this.servers[i] = new ServerEntry(key, name, status);
			this.servers[i].label = label;
		}
	}

	/**
	 * One entry of the list this record carries: a key, a status, a label and a name. The login
	 * server's list already holds the name ServerEntry for another shape, so this one stays the
	 * record's own. The code doesn't give the order COMPARATOR sorts by: by name.
	 */
	public static final class ServerEntry {
		public static final Comparator COMPARATOR = Comparator.comparing((ServerEntry entry) -> entry.name);

		public final CacheKey2 key;
		public final String name;
		public final int status;
		public String label = "";

		public ServerEntry(CacheKey2 key, String name, int status) {
			this.key = key;
			this.name = name;
			this.status = status;
		}
	}

	@Override
	public final void apply() {
		// Sorts in place before handing the packet on, so listeners see the ordered list.
		if (this.servers != null) Arrays.sort(this.servers, ServerEntry.COMPARATOR);
		getAttachment().onQuestUpdated(this);
	}

}
