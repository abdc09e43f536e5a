package app.ui;

/**
 * Immutable header describing one frame's tile origin, size and stride; every field is fixed at
 * construction and exposed both directly and through getters. DataPacket reads a list of them, in the
 * constructor's order.
 */
public class EntryData {
	
	public final short originX;
	public final short originY;
	public final byte tileFlags;
	public final byte tileType;
	public final byte tileLayer;
	
	public final short sizeX;
	public final short sizeY;
	public final short stride;
	
	/**
	 * Argument order differs from field declaration order: type, layer and flags come first, then
	 * origin, size and stride.
	 */
	public EntryData(byte tileType, byte tileLayer, byte tileFlags, short originX, short originY, short sizeX, short sizeY, short stride) {
		this.tileType = tileType;
		this.tileLayer = tileLayer;
		this.tileFlags = tileFlags;
		this.originX = originX;
		this.originY = originY;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.stride = stride;
	}

	public final byte getTileType() { return this.tileType; }
	public final byte getTileLayer() { return this.tileLayer; }
	public final byte getTileFlags() { return this.tileFlags; }
	public final short getOriginX() { return this.originX; }
	public final short getOriginY() { return this.originY; }
	public final short getSizeX() { return this.sizeX; }
	public final short getSizeY() { return this.sizeY; }
	public final short getStride() { return this.stride; }
}
