/*
 * Plain holder of a label, a bag of values and a float.
 */
package app.ui;

public final class StyleInfo {
	public String label;

	public final Bag values = new Bag();

	public float newValue;
}
