package app.ui;

/**
 * Computes a card's stat values.
 */
public final class DamageCalculator {
	public final Card c;

	public DamageCalculator(Card card) {
		this.c = card;
	}


	/**
	 * Calculates a stat from base value, IV and EV scaled by level, plus the stat's flat bonus,
	 * adjusted by the nature.
	 */
	public static short calculateStat(Cell2 stat, byte iv, short baseStat, byte level, Nature nature, int currentEV) {
		// baseStat / 4 drops the remainder. For example, 10 / 4 gives 2.
		double combined = (baseStat / 4 + (currentEV * 2 + iv) + stat.negative) * level / 100 + stat.positive;

		if (stat == nature.boostStat) {
			combined *= 1.1;
		}
		else if (stat == nature.reduceStat) {
			combined *= .9;
		}
		// The cast truncates the nature-adjusted value. For example, 105 * 1.1 = 115.5 gives 115.
		return (short)(combined);
	}

	public final short statFor(Cell2 stat) {
		return finalStat(c.owner.formNumber, stat);
	}

	public final short finalStat(byte level, Cell2 stat) {
		if (stat == Cell2.HP) {
			// Species 292 always has 1 HP.
			if (c.owner.species == 292) {
				return 1;
			}
		}


		final byte iv = c.owner.ivFor(stat);
		final short baseStat = c.owner.getEvFor(stat);

		final short v = calculateStat(stat, iv, baseStat, level, c.owner.nature, c.activeInfo.getCounter(stat));
		// Results below 1 are raised to 1.
		return (v < 1) ? 1 : v;
	}
}
