/*
 * Holds a fixed set of panel sprites: three primary and two rows of nine secondary, created and
 * placed once in the constructor and added as entities. processShorts reads a command and an
 * argument from a short array and sets the alpha of, then replays, the addressed panels. Commands
 * only ever address the second secondary row.
 */
package app.ui;

public final class ParticleEffects extends EntityManager
{
	public final Sprite[] primaryPanels;
	public final Sprite[][] secondaryPanels;

	public ParticleEffects(RoadBuilder builder)
	{
		super(builder);
		primaryPanels = new Sprite[3];
		secondaryPanels = new Sprite[2][9];
		for (int i=0; i < 3; i+=1)
		{
			Sprite[] panels = primaryPanels;
			SpriteFactory factory = SpriteFactory.getInstance();
			factory.getClass();
			panels[i] = SpriteFactory.createPrimary(i);
			// Depth rises toward lower indices: i = 0 gives (20 + 14.5) * 0.25 = 8.625, and i = 2
			// gives 3.625.
			primaryPanels[i].motion.set(3.125F, -0.01F, ((2 - i) * 10 + 14.5F) * 0.25F);
			addEntity(primaryPanels[i]);
		}
		for (int row=0; row < 2; row+=1)
		{
			for (int col=0; col < 9; col+=1)
			{
				int kind = col % 3;
				Sprite[] panels = secondaryPanels[row];
				SpriteFactory factory = SpriteFactory.getInstance();
				factory.getClass();
				panels[col] = SpriteFactory.createSecondary(kind);
				float depth = 16.5F;
				if (col == 1 || col == 3 || col == 5)
				{
					depth = 36.5F;
				}
				else if (col == 2 || col == 4 || col == 6)
				{
					depth = 26.5F;
				}
				// Columns cycle through three kinds and x positions: col 0 gets offset 3 and x =
				// 3.125, while col 2 gets offset 0, x = 2.375 and depth 26.5.
				float offset = (col + 1) % 3 * 3;
				secondaryPanels[row][col].motion.set((offset + 9.5F) * 0.25F, row * 0.001F, depth * 0.25F);
				addEntity(secondaryPanels[row][col]);
			}
		}
	}

	@Override
	public final void processShorts(short[] shortArgs)
	{
		Sprite panel;
		// Arrays with fewer than two entries are ignored, and unknown commands have no effect.
		if (shortArgs.length < 2)
		{
			return;
		}
		short command = shortArgs[0];
		short arg = shortArgs[1];
		if (command != 390)
		{
			if (command != 393)
			{
				if (command != 392)
				{
					if (command == 391)
					{
						if (arg < secondaryPanels[1].length)
						{
							panel = secondaryPanels[1][arg];
							panel.alpha = 1.0F;
							panel.play(0, false, null);
						}
					}
				}
				else
				{
					if (arg < primaryPanels.length)
					{
						panel = primaryPanels[arg];
						panel.alpha = 1.0F;
						panel.play(0, false, null);
					}
				}
			}
			else
			{
				if (arg < secondaryPanels[1].length)
				{
					panel = secondaryPanels[1][arg];
					panel.alpha = 0.0F;
					panel.play(0, false, null);
				}
			}
		}
		else
		{
			for (int bit=0; bit < primaryPanels.length; bit+=1)
			{
				// Command 390 treats arg as a bit mask over the primary panels, so arg 5 replays
				// panels 0 and 2.
				if ((arg & 1 << bit) != 0)
				{
					panel = primaryPanels[bit];
					panel.alpha = 100000000.0F;
					panel.play(0, false, null);
				}
			}
		}
	}

}
