package app.ui;

public final class ThresholdRule extends LevelRule {
    public ThresholdRule(final ClauseKey key, final byte level) {
        super(key, level);
    }

    @Override
    public final boolean execute(final Entity entity, final Card[] array, final RelationIndex relationIndex) {
        // The loop does not stop at the first failure, so every offending card gets its own entry.
        boolean b = true;
        for (final Card card : array) {
            final Card card2;
            // Every card whose owner is above this rule's level is recorded and fails the rule
            if ((card2 = card) != null && !card2.owner.isDead() && card2.owner.formNumber > super.level) {
                relationIndex.addEntry(entity.id, super.context, card2.id);
                b = false;
            }
        }
        return b;
    }
}
