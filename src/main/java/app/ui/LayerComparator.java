/*
 * Orders Item2 values by the rank that info.resolve(null, null) returns, lower rank first, and
 * hands equal ranks to the shared AbComparator.comparator.
 */
package app.ui;

public final class LayerComparator extends AbComparator<Item2>
{
	public static final LayerComparator	COMPARATOR	= new LayerComparator();

	@Override
	public final int compareElements( final Item2 item0, final Item2 item1 )
	{
		if ( item0.info.resolve( null, null ).rank != item1.info.resolve( null, null ).rank )
		{
			// Example: ranks 2 and 5 give -3, so item0 sorts before item1.
			return item0.info.resolve( null, null ).rank - item1.info.resolve( null, null ).rank;
		}

		return AbComparator.comparator.compare( item0, item1 );
	}

	@Override
	public final int compare( final Object o0, final Object o1 )
	{
		return compareElements( (Item2) o0, (Item2) o1 );
	}
}
