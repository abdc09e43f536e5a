package app.ui;

public final class TargetFilterInfluencer extends LevelRule {
	public TargetFilterInfluencer(ClauseKey clause, byte kind) {
		super(clause, kind);
	}

	@Override
	public boolean execute(Entity entity, Card[] units, RelationIndex relations) {
		// Returns true when no unit qualifies, and records a relation for every unit that does.
		boolean noTargetsHit = true;

		for (Card unit : units) {
			Card target;
			// A unit qualifies when it is non-null, its owner is not defeated, and the owner's
			// health is strictly below the rule's level.
			if ((target = unit) != null && !target.owner.isDead() && target.owner.currentHp < this.level) {
				noTargetsHit = false;
				relations.addEntry(
					entity.key,
					this.context,
					target.id
				);
			}
		}

		return noTargetsHit;
	}
}
