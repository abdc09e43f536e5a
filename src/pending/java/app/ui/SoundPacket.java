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

	public SoundPacket() {
		this.category = CacheKey2.DEFAULT;
		this.slot = -1;
		this.offset = -1;
		this.count = 0;
		this.extra = 0;
		this.note = "";
		this.param = 0;
	}

	@Override
	public final void readBody() {
		this.category = readCacheKey();
		this.kind = buffer.get();
		this.source = readBoardState();
		this.label = readString();
		byte flagByte1 = buffer.get();
		byte flagByte2 = buffer.get();
		byte flagByte3 = buffer.get();
		short val1 = buffer.getShort();
		short flagsShort = buffer.getShort();
		byte flagByte4 = buffer.get();
		byte flagIndicator = buffer.get();
		byte indicatorVal = (byte) (flagIndicator & 0x3);
		boolean indicatorBool = (flagIndicator & 0x8) != 0;
		this.flags = new EntityData(flagByte1, flagByte2, flagByte3, indicatorBool, val1, flagsShort, flagByte4, indicatorVal);
		this.level = buffer.get();
		byte modeOrdinal = buffer.get();
		this.mode = (Value) Lookup.find(Value.REGISTRY.get(modeOrdinal), Value.class, modeOrdinal);
		byte packetFlags = buffer.get();
		if ((packetFlags & 0x1) != 0) { this.param = buffer.get(); }
		if ((packetFlags & 0x2) != 0) {
			this.slot = buffer.get();
			this.offset = buffer.getShort();
		}
		if ((packetFlags & 0x4) != 0) { this.count = buffer.getShort(); }
		if ((packetFlags & 0x8) != 0) { this.extra = buffer.get(); }
		if ((packetFlags & 0x10) != 0) { this.note = readString(); }
	}

	@Override
	public final void writeBody() {
		this.getSession().cell.write(this.category, this.kind, this.source, this.label, this.param, this.flags, this.level, this.mode, this.slot, this.offset, this.count, this.extra, this.note);
	}
}
