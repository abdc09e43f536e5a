/*
 * Holds frame timing counters and a 500-slot frame time buffer, and prints the average, minimum,
 * maximum and last values.
 */
package app.ui;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/** Frame timing statistics. */
public final class FrameStats {
	public static final DecimalFormat format;

	public final long[] frameTimes;
	public int frameCount;
	public int sampleCount;
	public int writeIndex;
	public int lastIndex;
	public int x;
	public int rowIndex;
	public int lastFrame;
	public float elapsed;
	public float timeScale;
	public float last;
	public float average;
	public float minimum;
	public float maximum;
	public static long totalTime;
	
	static {
		// The pattern gives three integer digits and two decimals, so 16.5 prints as 016.50. The
		// separator is forced to '.' whatever the default locale.
		format = new DecimalFormat("000.00");
		DecimalFormatSymbols symbols;
		(symbols = new DecimalFormatSymbols()).setDecimalSeparator('.');
		format.setDecimalFormatSymbols(symbols);
	}
	
	public FrameStats() {
		// The buffer length is fixed at 500; nothing in this class writes to it or bounds its
		// indexes.
		frameTimes = new long[500];
	}

	@Override
	public final String toString() {
		// Output reads average / minimum / maximum / last, each in the shared format.
		DecimalFormat formatter = format;
		return formatter.format((double) average) + " / " + formatter.format((double) minimum) + " / " + formatter.format((double) maximum) + " / " + formatter.format((double) last);
	}

}
