/*
 * A plain mutable record of counters, totals, flags, a last PrefixMode and a RuleCallback. Every
 * field starts at zero, false or null except maxOffset, and no method here changes any of them.
 */
package app.ui;

public final class EncoderState2 {

	public long maxOffset = 281474976645120L;
	public int mode = 0;
	public int level = 0;
	public int depth = 0;
	public int position = 0;
	public int length = 0;
	public int count = 0;
	public int index = 0;
	public boolean started = false;
	public int flags = 0;
	public PrefixMode lastState = null;
	public RuleCallback outputBuffer = null;
	public boolean finished = false;
	public int pending = 0;
	public boolean flushed = false;
	public boolean closed = false;
	public boolean reset = false;
	public boolean dirty = false;
	public boolean ready = false;
	public boolean active = false;
	public long totalIn = 0L;
	public long totalOut = 0L;
	public long processed = 0L;
}
