/*
 * Fades a ParticleSprite's alpha as an integer from 0 to 255. fadeTo sets the start value, target
 * and duration. Each update then recomputes currentValue with MathUtil2.lerp from the elapsed
 * fraction and writes it to the sprite divided by 255, and it stops once the value equals the
 * target.
 */
package app.ui;

public class ValueTweener {

	public final ParticleSprite actor;
	public int currentValue;
	public int targetValue;
	public int startValue;
	public long startTime;
	public int duration;

	public ValueTweener(ParticleSprite actor) {
		this.startTime = Clock.now();
		this.duration = 500;
		this.actor = actor;
		// The sprite starts fully transparent, matching a value of 0.
		actor.setAlpha(0);
		this.targetValue = 0;
	}

	public void update() {
		if (this.targetValue != this.currentValue) {
			// For example, 250 ms into a 500 ms fade gives 0.5; the fraction is capped at 1.
			float f2 = (float) (Clock.timeMillis - this.startTime) / this.duration;
			if (f2 > 1.0F) {
				f2 = 1.0F;
			}
			this.currentValue = (int) MathUtil2.lerp(this.targetValue, this.startValue, f2, startValue);
			this.actor.setAlpha(this.currentValue / 255.0F);
		}
	}

	public final void fadeTo(int fromValue, int toValue, int durationMillis) {
		// Only the target is clamped; fromValue is used as given.
		if (toValue > 255) {
			toValue = 255;
		} else if (toValue < 0) {
			toValue = 0;
		}
		this.duration = durationMillis;
		this.startTime = Clock.timeMillis;
		this.targetValue = toValue;
		// -1 keeps fading from the current value
		if (fromValue == -1) {
			this.startValue = this.currentValue;
		} else {
			this.currentValue = fromValue;
			this.startValue = fromValue;
			this.actor.setAlpha(fromValue / 255.0F);
		}
	}
}
