package app.ui;

public abstract class TypedEntry2
{
	public final AccessMode format;
	public int tag;

	public TypedEntry2( AccessMode format )
	{
		this.format = format;
	}

	/**
	 * An int tag always implies WRITE mode.
	 */
	public TypedEntry2( int tag )
	{
		this( AccessMode.WRITE );
		this.tag = tag;
	}

	public void setTag( int tag )
	{
		this.tag = tag;
	}

	@Override
	public final String toString()
	{
		// The tag is printed as at least two uppercase hex digits, for example 0x0A.
		return String.format( "[%s] 0x%02X %s",
			format.opCode, tag, getClass().getSimpleName() );
	}
}
