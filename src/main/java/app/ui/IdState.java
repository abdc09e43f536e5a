package app.ui;

import java.util.concurrent.TimeUnit;

public final class IdState {

	static {
		// The result is discarded; toIntExact only throws if the value exceeds an int.
		Math.toIntExact(TimeUnit.MILLISECONDS.toNanos(1L) / 5L);
	}
	
	/**
	 * lastTick at -1 means no tick has been recorded yet.
	 */
	public long lastTick = -1L, elapsed;
	public final long startNanos, limit;
	/** UniqueIdGenerator's id parts: last timestamp, 12-bit sequence and the two node ids (the code sets no node ids). */
	public long lastTimestamp, sequence, dataCenterId, workerId;
	
	public IdState() {
		this.startNanos = 0;
		this.limit = 14L;
	}

	public IdState(int ignored) {
		this();
	}

	@Override
	public final String toString() {
		return IdState.class.getSimpleName() + ReflectionFormatter.toDebugString(this);
	}
	
}
