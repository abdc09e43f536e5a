package app.ui;

import java.util.Arrays;

public final class LoginResponsePacket extends Packet {
	public boolean hasData;
	public int flags;
	public ItemDefinition2 account;
	public ServerEntry[] servers;
	public byte major, minor, patch = 0, extraCount;
	public long timestamp;
	public String serverVersion = "0.0.0.0", hostName = "", regionName = "", languageName = "", extra;

	@Override
	public final void decode() {
		// Any first byte other than 1 leaves servers null, and process then fails while sorting.
		this.hasData = Buffer4.get() == 1;
		if (!this.hasData) return;

		this.account = readItemDefinition(false);
		// The byte is signed, so a count of 128 or more reads as negative and the version block is
		// skipped.
		if ((this.extraCount = Buffer4.get()) > 0) {
			this.major = Buffer4.get();
			this.minor = Buffer4.get();
			this.patch = Buffer4.get();
			this.serverVersion = readString();
			this.timestamp = Buffer4.getLong();
			this.flags = Buffer4.getInt();
			this.hostName = readString();
			this.regionName = readString();
			this.languageName = readString();
		}
		if (Buffer4.get() == 1) {
			// This int is read only to keep the buffer aligned and is not stored.
			Buffer4.getInt();
			this.extra = readString();
		}
		// The server count is an unsigned 16-bit value.
		this.servers = new ServerEntry[Buffer4.getShort() & 0xffff];
		for (int i = 0; i < this.servers.length; ++i) {
			var key = readHandle();
			var status = Buffer4.getInt();
			var label = readString();
			var name = readString();
			this.servers[i] = new ServerEntry(key, name, status);
			this.servers[i].label = label;
		}
	}

	@Override
	public final void process() {
		// Sorts in place before handing the packet on, so listeners see the ordered list.
		Arrays.sort(this.servers, ServerEntry.COMPARATOR);
		getAttachment().onQuestUpdated(this);
	}

}
