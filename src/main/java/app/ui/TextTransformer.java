/*
 * Declares string transformations for keys, values, labels, titles, descriptions and pairs, plus
 * two maps; the static forUnit passes a LocaleHolder to Services2.impl.lookup.
 */
package app.ui;

import java.util.Map;

public abstract class TextTransformer {
	public static StateHolder4 forUnit(LocaleHolder unit) {
		return Services2.impl.lookup(unit);
	}

	public abstract String transformKey(String key);

	public abstract String transformValue(String value);

	public abstract String transformLabel(String value);

	public abstract String transformTitle(String value);

	public abstract String transformDescription(String value);

	public abstract String transformPair(String a, String b);

	public abstract Map getNames();

	public abstract Map getLabels();
}
