/*
 * Mutable value paired with a long timestamp, printed as timestamp=value.
 */
package app.ui;

public final class TimedValue {

	public Object value;
	public long timestamp;

	@Override
	public final String toString() {
		return timestamp + "=" + value;
	}

}
