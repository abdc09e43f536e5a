/*
 * A pair whose equality and hash use both fields. For example, field hashes 2 and 5 give 2*37+5 =
 * 79.
 */
package app.ui;

public final class NumberPair {
	public final Object first, second;

	public NumberPair(Number value, Integer second) {
		this.first = value;
		this.second = second;
	}

	@Override
	public boolean equals (Object other) {
		if (other == this) return true;
		if (!(other instanceof NumberPair)) return false;
		NumberPair buf = (NumberPair) other;
		return first.equals(buf.first) && second.equals(buf.second);
	}

	@Override
	public int hashCode () {
		return first.hashCode() * 37 + second.hashCode();
	}
}
