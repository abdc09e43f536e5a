/*
 * Reads a fixed header from a ByteBuffer: table count, flags, length, offset and checksum, with
 * leading bytes and a trailing long read and dropped. tables is sized to the count but left empty.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class CellBank
{
	public final int offset;
	public final int length;
	
	public int cursor;
	
	public final int checksum;
	public final short tableCount;
	public final short flags;
	
	public final Cell[] tables;
	
	public CellBank(ByteBuffer buffer)
	{
		byte[] data = new byte[4];
		
		buffer.get(data);
		
		buffer.getInt();
		
		this.tableCount = buffer.getShort();
		this.flags = buffer.getShort();
		
		this.length = buffer.getInt();
		this.offset = buffer.getInt();
		
		this.checksum = buffer.getInt();
		
		buffer.getLong();
		
		this.tables = new Cell[this.tableCount];
	}
}
