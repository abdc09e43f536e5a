/*
 * Mutable pair of an object key and an int, printed as key=value.
 */
package app.ui;

public final class KeyValue2 {

	public Object key;
	public int value;

	@Override
	public final String toString() {
		return key + "=" + value;
	}
	
}
