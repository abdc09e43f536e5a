/*
 * Mutable key and score pair; toString prints key=score, for example a=0.5.
 */
package app.ui;

public final class WeightedEntry {

	@Override
	public final String toString() {
		return "" + this.key + "=" + this.score;
	}

	public Object key;

	public float score;
}
