/*
 * Each received value, whatever it is, advances the screen's stage counter by one.
 */
package app.ui;

public final class CounterListener implements CounterSink
{
	public final ClimaxDemoScreen counter;

	public CounterListener(ClimaxDemoScreen screen)
	{
		counter = screen;
	}

	@Override
	public final void onValue(byte value)
	{
		counter.stage++;
	}
}
