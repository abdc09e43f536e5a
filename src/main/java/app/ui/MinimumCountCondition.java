package app.ui;

/** Checks that at least N of the given cards are present and not empty. */
public final class MinimumCountCondition extends LevelRule {
	public MinimumCountCondition (ClauseKey type, byte value) {
		super(type, value);
	}

	@Override
	public boolean execute (Entity owner, Card[] items, RelationIndex cd) {
		int count = 0;
		for (Card item : items) {
			// A card counts only when it is non-null and its owner is not empty.
			if (item != null && !item.owner.isEmpty()) {
				count++;
			}
		}
		if (count >= level) return true;
		// Too few cards.
		cd.addEntry(owner.id, context, CacheKey2.of(-1L));
		return false;
	}
}
