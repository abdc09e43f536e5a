/*
 * Nine channel types, each pairing an id from 0 to 8 with a byte code. VALUES holds them in id
 * order, so VALUES[id] returns the type with that id.
 */
package app.ui;

public final class ChannelType {
	public static final ChannelType ZERO = new ChannelType(0,(byte)0);
	public static final ChannelType ONE = new ChannelType(1,(byte)1);
	public static final ChannelType TWO = new ChannelType(2,(byte)2);
	public static final ChannelType LAST = new ChannelType(8,(byte)102);
	public static final ChannelType[] VALUES = new ChannelType[]{ZERO,ONE,TWO,new ChannelType(3,(byte)31),new ChannelType(4,(byte)40),new ChannelType(5,(byte)41),new ChannelType(6,(byte)100),new ChannelType(7,(byte)101),LAST};
	public final int id;
	public final byte code;

	public ChannelType(int id, byte code) {
		this.id = id;
		this.code = code;
	}
}
