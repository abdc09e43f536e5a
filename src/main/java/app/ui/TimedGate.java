/*
 * A label that, when gated, switches a highlight tween on and off at a fixed interval until a set
 * number of switch-ons, then updates normally. While switching it skips the normal update. update
 * compares the time since lastSwitchTime with intervalMs, and counter grows by one each time
 * source is attached.
 */
package app.ui;

public class TimedGate extends TextLabel
{

	public boolean gated = false;
	public int intervalMs = 150;
	public long lastSwitchTime;
	public int state;
	public ColorTween source;
	public int counter = 0;
	public int count = 0;

	public TimedGate()
	{
		lastSwitchTime = 0;
		setStyleName("label");
		disableAutoRefresh();
	}

	public TimedGate(String labelText)
	{
		super(labelText);
		lastSwitchTime = 0;
		setStyleName("label");
		disableAutoRefresh();
	}

	@Override
	public final void setTarget(Object target)
	{
		// Setting an equal target does nothing, so the text is refreshed only when the target
		// actually changes.
		if (getCurrentTarget() != null && getCurrentTarget().equals(target))
		{
			return;
		}
		else
		{
			currentTarget = target;
			refreshText();
			return;
		}
	}

	@Override
	public final void update(Event e)
	{
		if (!gated)
		{
			super.update(e);
			return;
		}
		// Once counter reaches count, the label updates normally and the highlight is dropped.
		if (counter >= count)
		{
			super.update(e);
			highlightTween = null;
			return;
		}
		// Off for one interval, on for the next, then the cycle restarts.
		long delta = System.currentTimeMillis() - lastSwitchTime;
		// With intervalMs 150, delta 100 gives state 0, delta 200 gives state 1, and delta 301
		// restarts the cycle. At exactly 300 nothing changes and the previous state holds.
		if (delta < (long) intervalMs)
		{
			state = 0;
		}
		else if (delta < (long) (intervalMs * 2))
		{
			state = 1;
		}
		else if (delta > (long) (intervalMs * 2))
		{
			// The restart leaves state untouched, so the next call decides it from the new time.
			lastSwitchTime = System.currentTimeMillis();
		}
		// Only an off-to-on switch increments counter, so count sets how many highlights happen.
		if (state == 1 && highlightTween == null)
		{
			highlightTween = source;
			counter++;
		}
		else if (state == 0 && highlightTween != null)
		{
			highlightTween = null;
		}
	}

}
