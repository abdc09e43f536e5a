/*
 * Zone-phase action that reports itself finished at once and, when started, prints the name id of
 * the owner's card with the milliseconds since the given start time.
 */
package app.ui;

public final class ElapsedLogger extends Action2 {
    public final long startMillis;
    public final TaskState owner;

    public ElapsedLogger(final TaskState state, final long time) {
        this.owner = state;
        this.startMillis = time;
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.ZONE;
    }

    @Override
    public final boolean isFinished() {
        return true;
    }

    @Override
    public final void start() {
        // Only actions with a positive id are timed
        if (owner.actionId > 0) {
            // The card is found in the catalog by actionId; for example, name id 42, a start of
            // 1000 and a current time of 1250 print "42 took 250".
            System.out.println(StringUtils.appendInt(
                ((CardDefinition) Catalog.getInstance().cards.get(owner.actionId)).nameId,
                new StringBuilder(), " took ").append(System.currentTimeMillis() - startMillis).toString());
        }
    }
}
