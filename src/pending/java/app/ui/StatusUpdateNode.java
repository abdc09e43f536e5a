/*
 * Changes one stat value in a StatEditor while keeping the editor's total within a per-species
 * limit for the current region. update applies the new value through the base class and reverts it
 * if the total goes over. It then shows the total in the title and sets every adjuster's buttons:
 * freely within 0 to 31 below the limit, or only toward each stat's contest-rank value once the
 * limit is reached.
 */
package app.ui;

public final class StatusUpdateNode extends ValueAdjuster2
{

	public StatusUpdateNode(StatEditor nodeWidget, Spinner spinner)
	{
		super(spinner);
		editor = nodeWidget;
	}

	@Override
	public final void update(int endIncrement)
	{
		// The old value is kept so that an over-limit change can be put back.
		int currentIncrement = value;
		super.update(endIncrement);
		int availableEV = editor.getTotal();
		// Revert the change when the total goes over the limit.
		if (availableEV > GameGlobals.versionInfo.getSpellSlot(GameGlobals.versionInfo.currentRegion).getLimit(editor.slot.species.id))
		{
			super.update(currentIncrement);
		}
		// The total is read again because a revert changes it.
		availableEV = editor.getTotal();
		StatEditor widget = editor;
		// Message 5638 is formatted with the slot name and the total.
		widget.titleLabel.setText2(Text.format(5638, new String[]
						   {
							   widget.slot.getName(), String.valueOf(availableEV)
						   }));
		// A total exactly equal to the limit takes the else branch, as if the limit were full.
		if (availableEV < GameGlobals.versionInfo.getSpellSlot(GameGlobals.versionInfo.currentRegion).getLimit(widget.slot.species.id))
		{
			ValueAdjuster2[] adjusters;
			int adjusterCount = (adjusters = widget.adjusters).length;
			for (int j = 0; j < adjusterCount; j++)
			{
				ValueAdjuster2 updown = adjusters[j];
				// Below the limit, each adjuster can move anywhere from 0 to 31.
				updown.decreaseButton.setEnabled(updown.value > 0);
				updown.increaseButton.setEnabled(updown.value < 31);
			}

		}
		else
		{
			PokemonData pd = widget.pokemonData;
			// Each cell's target is read from the data by cell index. An adjuster above its target
			// can only go down, one below it can only go up, and one equal to it can do neither.
			byte pdEffort[] = new byte[Cell2.VALUES.length];
			for (int i = 0; i < pdEffort.length; i++)
			{
				pdEffort[i] = pd.getContestRank(Cell2.VALUES[i]);
			}

			Cell2 cells[] = Cell2.VALUES;
			int cellCount = cells.length;
			for (int k = 0; k < cellCount; k++)
			{
				Cell2 cell = cells[k];
				ValueAdjuster2 ai = widget.adjusters[cell.index];
				int maxEffort = pdEffort[cell.index];
				if (((SpinBox) (ai)).value > maxEffort)
				{
					((SpinBox) (ai)).decreaseButton.setEnabled(true);
					((SpinBox) (ai)).increaseButton.setEnabled(false);
					continue;
				}
				if (((SpinBox) (ai)).value < maxEffort)
				{
					((SpinBox) (ai)).decreaseButton.setEnabled(false);
					((SpinBox) (ai)).increaseButton.setEnabled(true);
				}
				else
				{
					((SpinBox) (ai)).decreaseButton.setEnabled(false);
					((SpinBox) (ai)).increaseButton.setEnabled(false);
				}
			}

		}
		// These two lines set this adjuster's own buttons from its 0 to 31 range alone, after both
		// limit branches and regardless of which one ran.
		increaseButton.setEnabled(value < 31);
		decreaseButton.setEnabled(value > 0);
	}

	public final StatEditor editor;
}
