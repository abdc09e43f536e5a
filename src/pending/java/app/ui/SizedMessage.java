package app.ui;

public abstract class SizedMessage extends Effect {
	public final Cell2[] fields;
	public final CacheKey2 header;
	public final byte flags;
	public final byte infoType;

	@Override
	public final byte priority() {
			return (byte) 0xEF;
	}
	
	@Override
	public final boolean isSpecial(){
		// Only infoType 5 counts as special.
		byte typeCode = this.infoType;
		if (typeCode != 5) {
			return false;
		}
		return true;
	}

	/**
	 * Constructs an info without fields; the type code must not be 0x21.
	 * 
	 * @param typeCode
	 * @param counter
	 * @param stringBuf
	 */
	public SizedMessage(byte typeCode, byte counter, CacheKey2 stringBuf) {
		// Type 0x21 needs fields and must use the other constructor.
		if(typeCode == 0x21){
			throw new IllegalArgumentException(TextFormat.formatWithIndex("Illegal constructor for info ", typeCode));
		}
		this.flags = counter;
		this.infoType = typeCode;
		this.header = stringBuf;
		this.fields = null;
	}

	/**
	 * Constructs an info with fields; only for type code 0x21.
	 * 
	 * @param typeCode
	 * @param flags
	 * @param key
	 * @param fields
	 */
	public SizedMessage(byte typeCode, byte flags, CacheKey2 key, Cell2[] fields) {
		// Fields are accepted only for 0x21; any other code throws.
		if (typeCode == 0x21) {
			this.flags = flags;
			this.infoType = typeCode;
			this.header = key;
			this.fields = fields;
		} else {
			throw new IllegalArgumentException(TextFormat.formatWithIndex("Illegal constructor for info ", typeCode));
		}
	}
}
