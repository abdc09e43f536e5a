package app.ui;

/**
 * The team clause that takes a value (ClauseRegistry, case 6): at most that many cards that are
 * present and not empty. The code gives only its name and constructor; the check is the
 * counterpart of MinimumCountCondition (a guess from the clauses beside it).
 */
public final class ValueCondition extends LevelRule {
	public ValueCondition(ClauseKey type, byte value) {
		super(type, value);
	}

	@Override
	public boolean execute(Entity owner, Card[] items, RelationIndex cd) {
		int count = 0;
		for (Card item : items) {
			if (item != null && !item.owner.isEmpty()) {
				count++;
			}
		}
		if (count <= level) return true;
		// Too many cards.
		cd.addEntry(owner.id, context, CacheKey2.of(-1L));
		return false;
	}
}
