/*
 * Decodes a timer message and shows or hides the HUD timer. read runs first and fills the fields.
 * apply then either queues a timer window with the mode, delay and duration, or hides the timer.
 * apply does nothing when the game has no HUD.
 */
package app.ui;

import java.time.Duration;

public final class TimedEffect extends BaseRecord
{
	public boolean active;
    public CacheKey2 mode = CacheKey2.ZERO;
    public Duration delay;
    public Duration duration;
    
	@Override
	public final void apply()
	{
		if (!active)
		{
			HudScreen hud;
			if ((hud = ((GameHandler)getAttachment()).game.hud) == null)
				return;
			hud.hideTimer();
			return;
		}
		GameHandler di = (GameHandler)getAttachment();
		CacheKey2 m = mode;
		Duration d = delay;
		Duration dr = duration;
		HudScreen hud;
		if ((hud = di.game.hud) == null)
			return;
		hud.queueTimerWindow(m, d, dr);
	}
    
    @Override
	public final void read()
	{
		// Only a first byte of 1 means active. When inactive, the rest is not read and the earlier
		// field values stay.
		active = reader.get() == 1;
		if (!active)
			return;
		mode = readObjectId();
        // Both durations are read as unsigned 16-bit seconds, so 0xFFFF gives 65535 seconds
        // instead of -1.
        delay = Duration.ofSeconds(reader.getShort() & 0xFFFF);
        duration = Duration.ofSeconds(reader.getShort() & 0xFFFF);
	}
}
