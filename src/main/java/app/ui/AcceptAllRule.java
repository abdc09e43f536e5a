/*
 * Defines an action whose execute returns true for any entity, cards and index.
 */
package app.ui;

public final class AcceptAllRule extends Action {

	public AcceptAllRule(ClauseKey key) {
		super(key);
	}

	@Override
	public final boolean execute(Entity entity, Card[] cards, RelationIndex index) {
		return true;
	}
}
