/*
 * Picks the next tile on a TileLayer3 grid for a step from start toward a neighbor.
 */
package app.ui;

public final class PathNodeSelector extends TileBehavior
{
	@Override
	public final Event3 pickNeighbor(TileLayer3 grid, Event3 start, Event3 neighbor, byte mask)
	{

		// The neighbor is used directly only if it is unblocked and its height is within 1.27 of
		// start's.
		if (neighbor != null && !neighbor.isBlocked()
				&& Math.abs(start.getHeight() - neighbor.getHeight()) < 1.27f)
			return neighbor;
		else
		{
			int x;
			if (start.isOccupied())
			{
				// If the tile one step along mask is also occupied, the search moves there and its
				// best point is returned unchanged; otherwise the best point near start is stepped
				// once more along mask.
				Event3 step = grid.moveTile(start, mask, 1);
				x = 0;
				if (step != null && step.isOccupied())
				{
					x = 1;
					start = step;
				}

				Event3 cell = grid.findBestPoint((short) ((int) start.getPosition().x), (short) ((int) start.getPosition().z), start.getPosition().y);
				if (cell == null)
				{
					return null;
				} else if (x != 0)
				{
					return cell;
				} else
				{
					return grid.moveTile(cell, mask, 1);
				}
			} else
			{
				// An unoccupied start falls back to the tile at the neighbor's cell centre, at
				// start's height.
				return neighbor == null ? null : grid.pickTile(neighbor.getX() + 0.5f, neighbor.getY() + 0.5f, start.getHeight());
			}
		}

	}

}
