/*
 * Abstract base that pairs an AccessMode with an int opcode. The int constructor sets the mode to
 * WRITE.
 */
package app.ui;

public abstract class TypedEntry2
{
	public final AccessMode format;
	public int opcode;

	public TypedEntry2( AccessMode format )
	{
		this.format = format;
	}

	public TypedEntry2( int tag )
	{
		this( AccessMode.WRITE );
		this.opcode = tag;
	}

	public void setId( int tag )
	{
		this.opcode = tag;
	}

	@Override
	public final String toString()
	{
		// The opcode is printed as uppercase hex with at least two digits, so 10 becomes 0x0A.
		return String.format( "[%s] 0x%02X %s",
			format.code, opcode, getClass().getSimpleName() );
	}
}
