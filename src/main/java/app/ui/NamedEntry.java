/*
 * Holds one entry: a kind byte, a name, BlendFactor metadata and a byte array, all fixed at
 * construction.
 */
package app.ui;

public final class NamedEntry
{
	public final byte	kind;
	public final String	name;
	public final byte[]	data;

	public final BlendFactor	meta;

	/**
	 * The metadata argument comes before data, unlike the field order.
	 */
	public NamedEntry( final byte kind, final String name, final BlendFactor metadata, final byte[] data )
	{
		this.kind = kind;
		this.name = name;
		this.meta = metadata;
		this.data = data;
	}

	public final String getName()
	{
		return name;
	}
}
