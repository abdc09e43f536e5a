/*
 * Pairs a float value with an optional serializable tag, which is null by default.
 */
package app.ui;

import java.io.Serializable;

public final class TaggedValue2 {
	public float value;
	public Serializable tag = null;
}
