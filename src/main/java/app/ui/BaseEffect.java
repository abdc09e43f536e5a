/*
 * Abstract effect whose constructor checks its arrays before storing them, with priority fixed at
 * 17.
 */
package app.ui;

public abstract class BaseEffect extends Effect
{
	public final byte mode;
	public final byte team;
	public final Cell2[] stats;
	public final byte[][] deltas;
	
	public BaseEffect(byte mode, Cell2[] reels, byte lineCount, byte[][] payTable)
	{
		if(!Utils.contains(null, reels))
		{
			if(reels.length >= 1 && payTable.length >= 1)
			{
				for(byte[] b : payTable)
				{
					// Each pay-table row needs one entry per reel; for example, 5 reels need rows
					// of length 5.
					if(reels.length != b.length)
					{
						throw new RuntimeException();
					}
				}
				
				this.mode = mode;
				this.stats = reels;
				this.team = lineCount;
				this.deltas = payTable;
			}
			else
			{
				throw new RuntimeException();
			}
		}
		else
		{
			// Throwing null raises a NullPointerException whenever reels contains a null element.
			throw null;
		}
	}
	
	@Override
	public final byte priority()
	{
		return 17;
	}
}
