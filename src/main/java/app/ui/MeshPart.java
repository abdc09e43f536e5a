/*
 * Applies a stored page value to a screen's battle. On a contest screen it also seeds starting
 * values into the tiles of row zero and queues four follow-up actions.
 */
package app.ui;

public final class MeshPart extends CommandHandler {
    public final byte pageValue;
    public final byte[] keyBytes;
    public final byte[] valueBytes;
    public final short[] initialValues;

    public MeshPart(byte pageValue, byte[] keyBytes, byte[] valueBytes, short[] initialValues) {
        this.pageValue = pageValue;
        this.keyBytes = keyBytes;
        this.valueBytes = valueBytes;
        this.initialValues = initialValues;
    }

    @Override
    public final void handle(BattleScreen2 screen) {
        // The page is set only when both the screen and its battle exist; otherwise this step is
        // skipped without error.
        if (screen != null && screen.battle != null) {
            screen.battle.page = this.pageValue;
        }

        if (screen instanceof ContestScreen) {
            // Entry i of initialValues goes to the tile at column i of row 0; empty tiles are
            // skipped, and extra tiles beyond the array keep their values.
            for (byte index = 0; index < this.initialValues.length; ++index) {
                Unit unit;
                if ((unit = screen.battle.getTile(index, (byte) 0)) != null) {
                    unit.stats.originY = this.initialValues[index];
                }
            }

            // The four actions are added in this order, so they run behind anything already
            // queued.
            screen.actionQueue.add(new TimedTrigger(screen));
            screen.actionQueue.add(new ContestWait(screen));
            screen.actionQueue.add(new TimedStateSync(this, screen));
            screen.actionQueue.add(new TimedTask2(screen));
        }
    }
}
