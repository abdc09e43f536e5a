/*
 * A growable list of shorts backed by an array plus a count of used slots. Both add methods grow a
 * full array to 1.75 times the count, at least 8, and ensureCapacity grows it ahead of time. With
 * valueEquality set, equals and hashCode compare elements in order; without it, identity is used.
 */
package app.ui;

public final class ShortList {

	/**
	 * Capacity is data.length; slots at or past count are ignored by equals, hashCode and
	 * toString.
	 */
	public short[] data;
	public int count;
	public final boolean valueEquality;

	public ShortList() {
		this(true, 16);
	}

	/**
	 * size is the starting capacity; the list starts empty.
	 */
	public ShortList(int size) {
		this(true, size);
	}

	public ShortList(boolean valueEquality, int size) {
		this.valueEquality = valueEquality;
		data = new short[size];
	}

	/**
	 * The copy's capacity equals the source count, so the next add grows it; an empty source gives
	 * a zero-length array that the first add grows to 8.
	 */
	public ShortList(ShortList shortList) {
		valueEquality = shortList.valueEquality;
		data = new short[count = shortList.count];
		System.arraycopy(shortList.data, 0, data, 0, shortList.count);
	}

	public ShortList(short[] shortList) {
		this(true, shortList, 0, shortList.length);
	}

	/**
	 * Copies count elements from data starting at offset, giving a full list with no spare room.
	 */
	public ShortList(boolean valueEquality, short[] data, int offset, int count) {
		this(valueEquality, count);
		this.count = count;
		System.arraycopy(data, offset, this.data, 0, count);
	}

	public final void addInt(int value) {
		short[] data;
		if (count == (data = this.data).length) {
			// For count 16 the new length is (int)(16*1.75) = 28; for counts below 5 the floor of
			// 8 applies.
			short[] tmp = new short[Math.max(8, (int) ((float) count * 1.75F))];
			System.arraycopy(this.data, 0, tmp, 0, Math.min(count, tmp.length));
			this.data = tmp;
			data = tmp;
		}

		// The int is narrowed to its low 16 bits, so 65537 is stored as 1.
		data[count++] = (short) value;
	}

	public final void addShort(short value) {
		short[] data;
		if (count == (data = this.data).length) {
			short[] tmp = new short[Math.max(8, (int) ((float) count * 1.75F))];
			System.arraycopy(this.data, 0, tmp, 0, Math.min(count, tmp.length));
			this.data = tmp;
			data = tmp;
		}

		data[count++] = value;
	}

	public final short getShort(int index) {
		// Only the upper bound is checked here; a negative index makes the array access throw
		// ArrayIndexOutOfBoundsException.
		if (index < count) {
			return data[index];
		} else {
			throw new IndexOutOfBoundsException(TextUtil2.joinWithNumber("index can't be >= size: ", index, " >= ").append(count).toString());
		}
	}

	@Override
	public final int hashCode() {
		if (!valueEquality) {
			return super.hashCode();
		} else {
			short[] shortArray = data;

			// Same recurrence as java.util.Arrays.hashCode over the first count elements; [1, 2]
			// gives 31*(31*1+1)+2 = 994.
			int hash = 1;
			int count = this.count;
			for (int j = 0; j < count; ++j) {
				short short1 = shortArray[j];
				hash = 31 * hash + short1;
			}

			return hash;
		}
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (!valueEquality) {
			return false;
		} else if (!(other instanceof ShortList)) {
			return false;
		} else {
			ShortList another = ((ShortList) other);
			// Both sides must use value equality, which keeps equals symmetric.
			if (!another.valueEquality) {
				return false;
			} else {
				int j;
				if ((j = count) != another.count) {
					return false;
				} else {
					short[] shortArray = data;
					short[] otherData = another.data;

					for (int index = 0; index < j; ++index) {
						if (shortArray[index] != otherData[index]) {
							return false;
						}
					}

					return true;
				}
			}
		}
	}

	@Override
	public final String toString() {
		// Lists the first count elements; e.g. 3 and -1 give [3, -1].
		if (count == 0) {
			return "[]";
		} else {
			short[] shortArray = data;
			StringBuilder stringBuilder = new StringBuilder(32);
			StringBuilder stringBuilder1;
			(stringBuilder1 = stringBuilder).append('[');
			stringBuilder.append(shortArray[0]);

			for (int index = 1; index < count; ++index) {
				stringBuilder1.append(", ");
				stringBuilder1.append(shortArray[index]);
			}

			stringBuilder1.append(']');
			return stringBuilder1.toString();
		}
	}

	/**
	 * Grows so that count plus additionalCapacity fits, without changing count.
	 */
	public final void ensureCapacity(int additionalCapacity) {
		if (additionalCapacity < 0) {
			throw new IllegalArgumentException(TextFormat.formatWithIndex("additionalCapacity must be >= 0: ", additionalCapacity));
		} else {
			int sizeNeeded = count + additionalCapacity;
			if (sizeNeeded > data.length) {
				// E.g. count 10, capacity 12, request 5: 15 exceeds 12, so the new length is
				// max(max(8, 15), 17) = 17.
				short[] tmp = new short[Math.max(Math.max(8, sizeNeeded), (int) ((float) count * 1.75F))];
				System.arraycopy(data, 0, tmp, 0, Math.min(count, tmp.length));
				data = tmp;
			}
		}
	}
}
