/*
 * Whenever a fade has reached its target and flashes remain, starts another fade from the current
 * value, then counts one flash off.
 */
package app.ui;

// Blinks the actor's alpha between 150 and 0 while flashes remain.
public final class FlashFader extends ValueTweener {

	public int flashCount = 0;

	public FlashFader(ParticleSprite actor) {
		super(actor);
	}

	@Override
	public final void update() {
		if (this.targetValue == this.currentValue && this.flashCount > 0) {
			this.startTime = Clock.timeMillis;
			// Parity picks the target: count 2 fades to 150, then count 1 fades to 0.
			this.targetValue = (this.flashCount & 1) == 0 ? 150 : 0;
			this.startValue = this.currentValue;
			this.flashCount--;
		}
		super.update();
	}
}
