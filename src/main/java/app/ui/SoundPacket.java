/*
 * Reads one entity record and passes every field to the attached entity manager's upsertEntity in
 * apply, so read must run before apply. Fixed fields come first. A trailing flag byte then says
 * which optional fields follow, and any field not sent keeps its constructor default.
 */
package app.ui;

public final class SoundPacket extends BaseRecord {

	static {
		LogFactory.getLogger(SoundPacket.class);
	}

	public Value mode;
	public EntityData flags;
	public String label;
	public String note;
	public BoardState source;
	public short offset;
	public short count;
	public byte kind;
	public byte level;
	public byte slot;
	public byte extra;
	public byte param;
	public CacheKey2 category;

	/**
	 * Defaults for the optional fields: slot and offset are -1, count, extra and param are 0, and
	 * note is empty.
	 */
	public SoundPacket() {
		this.category = CacheKey2.ZERO;
		this.slot = -1;
		this.offset = -1;
		this.count = 0;
		this.extra = 0;
		this.note = "";
		this.param = 0;
	}

	@Override
	public final void read() {
		this.category = readObjectId();
		this.kind = reader.get();
		this.source = readSlotMap();
		this.label = readString();
		byte flagByte1 = reader.get();
		byte flagByte2 = reader.get();
		byte flagByte3 = reader.get();
		short val1 = reader.getShort();
		short flagsShort = reader.getShort();
		byte flagByte4 = reader.get();
		// Only bits 0–1 (values 0–3) and bit 3 of this byte are kept; for example, 0x0B gives
		// indicatorVal 3 and indicatorBool true.
		byte flagIndicator = reader.get();
		byte indicatorVal = (byte) (flagIndicator & 0x3);
		boolean indicatorBool = (flagIndicator & 0x8) != 0;
		this.flags = new EntityData(flagByte1, flagByte2, flagByte3, indicatorBool, val1, flagsShort, flagByte4, indicatorVal);
		this.level = reader.get();
		byte modeOrdinal = reader.get();
		this.mode = Lookups.require(Value.BY_CODE.get(modeOrdinal), Value.class, modeOrdinal);
		// Bit 0x1 adds param, 0x2 adds slot then offset, 0x4 adds count, 0x8 adds extra and 0x10
		// adds note, read in that order; for example, 0x05 reads param and then count.
		byte packetFlags = reader.get();
		if ((packetFlags & 0x1) != 0) { this.param = reader.get(); }
		if ((packetFlags & 0x2) != 0) {
			this.slot = reader.get();
			this.offset = reader.getShort();
		}
		if ((packetFlags & 0x4) != 0) { this.count = reader.getShort(); }
		if ((packetFlags & 0x8) != 0) { this.extra = reader.get(); }
		if ((packetFlags & 0x10) != 0) { this.note = readString(); }
	}

	@Override
	public final void apply() {
		this.getAttachment().entityManager.upsertEntity(this.category, this.kind, this.source, this.label, this.param, this.flags, this.level, this.mode, this.slot, this.offset, this.count, this.extra, this.note);
	}
}
