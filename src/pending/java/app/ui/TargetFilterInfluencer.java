package app.ui;

public final class TargetFilterInfluencer extends InfluencerBase {
	public TargetFilterInfluencer(ClauseKey clause, byte kind) {
		super(clause, kind);
	}

	@Override
	public boolean allTargetsFree(Entity entity, Unit[] units, RelationIndex relations) {
		// Returns true when no unit qualifies, and records a relation for every unit that does.
		boolean noTargetsHit = true;

		for (Unit unit : units) {
			Unit target;
			// A unit qualifies when it is non-null, its owner is not defeated, and the owner's
			// health is strictly below limit.
			if ((target = unit) != null && !target.owner.isDefeated() && target.owner.health < this.limit) {
				noTargetsHit = false;
				relations.addEntry(
					entity.key,
					this.relation,
					target.handle
				);
			}
		}

		return noTargetsHit;
	}
}
