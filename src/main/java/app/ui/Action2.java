package app.ui;

/**
 * One entry of the battle screen's action queue (BattleScreen2.actionQueue). The screen polls an
 * entry, calls prepare() then start(), and polls the next one only once this one is finished or
 * aborted. getPhase() tells the screen what kind of entry runs (a typewriter text takes the
 * confirm key).
 */
public abstract class Action2 {
	/** When the entry was started, in wall-clock milliseconds. */
	public long startTime;

	public void prepare() {
		this.startTime = System.currentTimeMillis();
	}

	public abstract void start();

	public abstract boolean isFinished();

	public abstract Kind3 getPhase();

	public boolean isAborted() {
		return false;
	}

	/**
	 * A started entry that is still running long after any entry should have ended; the screen
	 * drops it (BattleScreen2.resetStuckRender). The code doesn't give the limit: 60 s is taken.
	 */
	public boolean isFrozen() {
		return this.startTime > 0 && !isFinished() && !isAborted() && System.currentTimeMillis() - this.startTime > 60000L;
	}
}
