/*
 * Immutable pairing of a start and end Instant with a short tier and a Nature source. tier and
 * source have getters, and the times are read from the public fields.
 */
package app.ui;

import java.time.Instant;

public final class TimedSpan {
	public final Instant startTime;
	public final Instant endTime;

	public final short getTier() {
		return this.tier;
	}

	public final short tier;
	public final Nature source;

	public final Nature getSource() {
		return this.source;
	}


	public TimedSpan(Instant begin, Instant finish, short level, Nature origin) {
		this.startTime = begin;
		this.endTime = finish;
		this.tier = level;
		this.source = origin;
	}
}
