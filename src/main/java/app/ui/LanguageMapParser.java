/*
 * Fills the given map, for each entry of the visited node, with a String array whose first element
 * is the preferred code and whose remaining elements are the allowed codes.
 */
package app.ui;

import java.util.HashMap;

public final class LanguageMapParser extends Visitor {
	public final HashMap map;

	public LanguageMapParser(HashMap map) {
		this.map = map;
	}

	@Override
	public final void handle(Scope scope, Node2 node, boolean flag) {
		Cursor cursor = node.cursor();

		// The loop runs while writeEntry reports another entry; after each call, scope's text is
		// used as the map key.
		for (int i = 0; cursor.writeEntry(i, scope, node); ++i) {
			String key = scope.toString();
			Cursor innerCursor = node.cursor();
			String[] allowed = null;
			String preferred = null;

			for (int j = 0; innerCursor.writeEntry(j, scope, node); ++j) {
				if (scope.contentEquals("allowed")) {
					// A list yields several allowed strings, a single string one.
					allowed = node.readStrings();
				} else if (scope.contentEquals("preferred")) {
					preferred = node.readValue();
				}
			}

			// the first entry is the preferred code, followed by the allowed ones
			String[] result;
			// allowed {"a","b"} with no preferred gives ["a","a","b"]; preferred "x" with no
			// allowed gives ["x","x"]; with neither, LanguageDefaults.codes[0] fills both slots.
			if (allowed != null && allowed.length > 0) {
				result = new String[allowed.length + 1];
				if (preferred == null) {
					preferred = allowed[0];
				}

				result[0] = preferred;
				System.arraycopy(allowed, 0, result, 1, allowed.length);
			} else {
				result = new String[2];
				if (preferred == null) {
					preferred = LanguageDefaults.codes[0];
				}

				result[0] = preferred;
				result[1] = preferred;
			}

			// A key seen twice keeps only the array built last.
			this.map.put(key, result);
		}
	}
}
