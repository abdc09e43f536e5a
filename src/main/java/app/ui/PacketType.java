/*
 * Fixed table of seven packet types, each holding an ordinal, a wire id and a message id,
 * registered in an IntMap2 by wire id.
 */
package app.ui;

public final class PacketType {

	// Constants
	public static final PacketType HELLO = new PacketType(0, 0, 2150);
	public static final PacketType LOGIN = new PacketType(1, 1, 2151);
	public static final PacketType LOGOUT = new PacketType(6, 6, 2156);

	// Fields
	public final int ordinal;
	public final int wireId;
	public final int messageId;

	public PacketType(int paramInt1, int paramInt2, int paramInt3) {
		
		this.ordinal = paramInt1;
		this.wireId = paramInt2;
		this.messageId = paramInt3;
		
	}
	
	public static final PacketType[] ALL_TYPES;
	/**
	 * Initialized before the static block runs, because static initializers run in text order.
	 */
	public static final IntMap2 registry = new IntMap2();
	
	static {
		// Builds the types in order 0 to 6; only three get named constants, and the rest are kept
		// in ALL_TYPES and registry.
		PacketType hello = HELLO;
		PacketType login = LOGIN;
		// For every type here, wireId equals ordinal and messageId is 2150 plus ordinal, so LOGOUT
		// (6) maps to 2156.
		PacketType type2 = new PacketType(2, 2, 2152);
		PacketType type3 = new PacketType(3, 3, 2153);
		PacketType type4 = new PacketType(4, 4, 2154);
		PacketType type5 = new PacketType(5, 5, 2155);
		PacketType logout = LOGOUT;
		PacketType[] allTypes = new PacketType[] { hello, login, type2, type3, type4, type5, logout };
		ALL_TYPES = allTypes;
		
		for (PacketType packet : allTypes.clone()) {
			// Registers each type under its wireId; the ids 0 to 6 are distinct.
			registry.insert(registry.insertSlot(packet.wireId), packet);
		}
	}
	
	
}
