/*
 * Plain mutable holder of item fields; the constructor sets nothing, so all fields start at Java
 * defaults.
 */
package app.ui;

public final class ItemRecord2
{

	public Cell3 owner;
	public byte slotIndex;
	public short id;
	public byte subType;
	public byte rank;
	public byte grade;
	public byte typeCode;
	public short levelReq;
	public short flagsShort;
	public boolean locked;

	public ItemRecord2()
	{
		super();
	}
}
