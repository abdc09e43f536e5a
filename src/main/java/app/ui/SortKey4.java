/*
 * Orders keys by descending priority, then descending weight, then descending sequence, since each
 * step compares other against this. For example, priorities 5 and 3 put the 5 first, because the
 * key with 3 returns 2 when compared with the key with 5.
 */
package app.ui;

public final class SortKey4 implements Comparable {
	public final byte priority;
	public final float weight;
	public final int sequence;

	public SortKey4(byte priority, float weight, int sequence) {
		this.priority = priority;
		this.weight = weight;
		this.sequence = sequence;
	}

	public final int compareTo(Object obj) {
		SortKey4 other = (SortKey4) obj;
		int cmp1 = other.priority;
		if (cmp1 != this.priority) {
			return cmp1 - this.priority;
		}
		float cmp2 = other.weight;
		if (cmp2 != this.weight) {
			return Float.compare(cmp2, this.weight);
		}
		int cmp3 = other.sequence;
		if (cmp3 != this.sequence) {
			return cmp3 - this.sequence;
		}
		return 0;
	}
}
