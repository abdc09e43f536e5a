/*
 * Queues a DelayCondition for itself on the battle screen; timeoutMs is 2750 by default, or 3500
 * when built with any int.
 */
package app.ui;

public final class SpawnTimer extends CommandHandler
{
    public final int timeoutMs;
    private static final int PREP_TOTAL_TIME = 2750;
	
	public SpawnTimer()
	{
		timeoutMs = PREP_TOTAL_TIME;
	}
	
    public SpawnTimer(int ignored)
    {
        timeoutMs = 3500;
    }

    @Override
    public final void handle(BattleScreen2 screen)
    {
        final DelayCondition cond;
        screen.actionQueue.add(cond = new DelayCondition(this));
    }
}
