/*
 * Pairs a value with a display name; toString returns only the name.
 */
package app.ui;

public final class NamedValue {
	public final Object value;
	public final String name;
	
	public NamedValue(Object value, String name) {
		this.name = name;
		this.value = value;
	}
	
	@Override public String toString() {
		return name;
	}
}
