/*
 * Issues 64-bit ids from a per-instance IdState that serves as both the lock and the counter
 * storage, so nextId calls on one instance run one at a time.
 */
package app.ui;

public abstract class UniqueIdGenerator
{
	public final IdState state;

	public UniqueIdGenerator()
	{
		IdState initial = new IdState(0);
		state = initial;
	}

	// Timestamp-based id: milliseconds since 2012-01-01 UTC, two id parts and a 12-bit sequence
	public final CacheKey2 nextId()
	{
		long value;
		IdState lock = state;
		substate_nop0:
		{
			synchronized (lock)
			{
				value = 1325376000000L;
				long now = System.currentTimeMillis();
				// Spins while the clock reads behind the last stored timestamp.
				for (; now - value < state.lastTimestamp; now = System.currentTimeMillis());
				if (now - value == state.lastTimestamp)
				{
					long previous = state.sequence;
					state.sequence = (previous + 1L & 0xfffL);
					// The sequence allows 4096 ids per millisecond; when it wraps to 0, the call
					// waits for the next millisecond.
					if ((previous + 1L & 0xfffL) == 0L)
					{
						substate_nop2:
						{
							for (; now - value <= state.lastTimestamp; now = System.currentTimeMillis());
						}
					}
				}
				else
				{
					state.sequence = 0L;
				}
				state.lastTimestamp = now - value;
				// The timestamp is shifted to bit 22, dataCenterId to bit 19 and workerId to bit
				// 12, with the sequence in the low 12 bits.
				value = state.lastTimestamp << 22L | state.dataCenterId << 19L | state.workerId << 12L | state.sequence;
			}
		}
		return CacheKey2.of(value);
	}

}
