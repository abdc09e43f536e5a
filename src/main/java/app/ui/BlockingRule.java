/*
 * Refuses an action when a card's owner is blocking, and records that card against the entity in
 * the relation index.
 */
package app.ui;

public final class BlockingRule extends Action {

    public BlockingRule(ClauseKey context) {
        super(context);
    }

    @Override
    public final boolean execute(Entity entity, Card[] cards, RelationIndex relationIndex) {
        for (Card card : cards) {
            // Null entries are skipped and only the first blocking card is recorded; an empty
            // array or no blocking owner returns true.
            if (card != null && card.owner.isBlocking()) {
                relationIndex.addEntry(entity.id, this.context, card.id);
                return false;
            }
        }
        return true;
    }
}
