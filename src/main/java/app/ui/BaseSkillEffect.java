package app.ui;

public abstract class BaseSkillEffect extends Effect {
	public final Cell2[] statTypes;
	public final CacheKey2 actionId;
	public final byte ownerSlot;
	public final byte kind;

	@Override
	public final byte priority() {
			return (byte) 0xEF;
	}
	
	@Override
	public final boolean isActive(){
		// Only kind 5 counts as active.
		byte typeCode = this.kind;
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
	public BaseSkillEffect(byte typeCode, byte counter, CacheKey2 stringBuf) {
		// Type 0x21 needs fields and must use the other constructor.
		if(typeCode == 0x21){
			throw new IllegalArgumentException(TextFormat.formatWithIndex("Illegal constructor for info ", typeCode));
		}
		this.ownerSlot = counter;
		this.kind = typeCode;
		this.actionId = stringBuf;
		this.statTypes = null;
	}

	/**
	 * Constructs an info with fields; only for type code 0x21.
	 * 
	 * @param typeCode
	 * @param flags
	 * @param key
	 * @param fields
	 */
	public BaseSkillEffect(byte typeCode, byte flags, CacheKey2 key, Cell2[] fields) {
		// Fields are accepted only for 0x21; any other code throws.
		if (typeCode == 0x21) {
			this.ownerSlot = flags;
			this.kind = typeCode;
			this.actionId = key;
			this.statTypes = fields;
		} else {
			throw new IllegalArgumentException(TextFormat.formatWithIndex("Illegal constructor for info ", typeCode));
		}
	}
}
