/*
 * Holds a count that is fixed when it is constructed.
 */
package app.ui;

public final class ResultIndex implements Countable {
	public final int count;

	public ResultIndex(int count) {
		this.count = count;
	}
}
