package app.ui;

// Hash map from long keys to long values, using open addressing with double hashing; Long.MIN_VALUE marks an empty slot
public final class LongKeyMap {
	/**
	 * Prime capacities keep the double-hashing step coprime with capacity so a probe can reach
	 * every slot.
	 */
	public static final int[] PRIME_CAPACITIES = {61, 127, 509, 1021, 2039, 4093, 8191, 16381, 32749, 65521, 131071, 262139};
	public int primeIndex = 0;
	public int size = 0;
	public int capacity;  // 当前容量
	public int threshold; // 扩容阈值
	public long[] keys;
	public long[] values;

	public LongKeyMap() {
		this.capacity = PRIME_CAPACITIES[0];
		this.threshold = capacity * 3 / 4;
		this.keys = new long[capacity];
		this.values = new long[capacity];
		allocate(capacity);
	}

	public synchronized final void put(long key, long value) {
		// Growing rebuilds from empty and reinserts every live entry; values equal to
		// Long.MIN_VALUE are treated as empty and are lost.
		if (size >= threshold) {
			// 扩容
			int oldCapacity = capacity;
			long[] oldKeys = keys;
			long[] oldVals = values;
			if (primeIndex < PRIME_CAPACITIES.length - 1) {
				capacity = PRIME_CAPACITIES[++primeIndex];
			} else {
				// Past the last prime, capacity becomes the smallest prime at or above 2n+1.
				capacity = nextPrime(oldCapacity * 2 + 1);
			}
			size = 0;
			allocate(capacity);
			for (int i = 0; i < oldCapacity; i++) {
				if (oldVals[i] != Long.MIN_VALUE) {
					put(oldKeys[i], oldVals[i]);
				}
			}
		}
		int idx = findSlot(key);
		// Size is incremented only when the slot was empty, not when a value is overwritten.
		if (values[idx] == Long.MIN_VALUE) {
			size++;
		}
		keys[idx] = key;
		values[idx] = value;
	}

	private static int nextPrime(int n) {
		for (;; n += 2) {
			boolean prime = true;
			for (int d = 3; (long) d * d <= n; d += 2) {
				if (n % d == 0) {
					prime = false;
					break;
				}
			}
			if (prime) {
				return n;
			}
		}
	}

	public final void allocate(int capacity) {
		keys = new long[capacity];
		values = new long[capacity];
		for (int i = 0; i < capacity; i++) {
			values[i] = Long.MIN_VALUE; // 表示空
		}
		this.capacity = capacity;
		this.threshold = (int) (capacity * 0.75);
		size = 0;
	}

	public final int findSlot(long key) {
		int hash = (int) ((key * 0x3DCDL + 1) % capacity);
		if (hash < 0) hash += capacity;

		int step = 0;
		while (values[hash] != Long.MIN_VALUE && keys[hash] != key) {
			if (step == 0) {
				// 双重哈希步长
				step = (capacity - 2) - (int) Math.floorMod(key, (long) (capacity - 2));
			}
			hash = (hash + step) % capacity;
		}
		return hash;
	}
}
