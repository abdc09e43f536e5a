/*
 * Skill effect that waits a set number of seconds on the scene timeline, then runs its queued
 * callbacks; returnSelf1 starts the wait and isFinished polls it.
 */
package app.ui;

import java.util.ArrayList;

public final class DeferredAction2 extends SkillEffect {

	public final float duration;
	public final Chain clock;
	public final ArrayList<Runnable> pending;
	public boolean fired;

	public DeferredAction2(Unit src, float delaySeconds, Runnable onFinish) {
		super(src);
		this.pending = new ArrayList<>();
		this.fired = false;
		this.duration = delaySeconds;
		this.clock = Chain.create();
		// A null callback is skipped, which leaves the list empty.
		if (onFinish != null) {
			this.pending.add(onFinish);
		}
	}

	@Override
	public SkillEffect returnSelf1() {
		// Démarre le délai sur le gestionnaire de la scène
		clock.beginSequence()
			 .pushDelay(duration)
			 .start(this.scene.timeline);
		return this;
	}

	@Override
	public boolean canPlay(boolean checkOnly) {
		// Deferred effects ne sont jamais "active"
		return false;
	}

	@Override
	public boolean isFinished() {
		if (clock.isDone()) {
			// Stops the callbacks from running again when isFinished is polled after the clock is
			// done.
			if (!this.fired) {
				this.fired = true;
				for (Runnable r : pending) {
					r.run();
				}
			}
			return true;
		}
		return false;
	}
}
