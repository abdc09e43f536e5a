/*
 * Queues message 5000 on the battle screen, then marks the battle as timestamped with the current
 * Unix time in whole seconds.
 */
package app.ui;

public final class TimestampHeaderWriter extends CommandHandler {
    @Override
    public final void handle(final BattleScreen2 screen) {
        screen.queueMessage(Strings2.get(5000));
        screen.battle.hasTimestamp = true;
        // The cast to int keeps only the low 32 bits of the seconds.
        screen.battle.timestamp = (int)(System.currentTimeMillis() / 1000L);
    }
}
