/*
 * Visitor that walks a node's entries and records, for each keyword met, the first value read,
 * skipping the word case.
 */
package app.ui;

public final class KeywordCollector extends Visitor {
	public final String[] keywordValues;

	public KeywordCollector(String[] keywordValues) {
		this.keywordValues = keywordValues;
	}

	@Override
	public final void handle(Scope scope, Node2 target, boolean flag) {
		Cursor it = target.cursor();
		for (int i = 0; it.writeEntry(i, scope, target); i++) {
			String ident = scope.toString();
			if (ident.equals("case")) continue;
			int filterType = Keywords.indexOf(ident);
			// Only empty slots are filled, so earlier values win.
			if (keywordValues[filterType] == null) {
				String keyword = target.readValue();
				keywordValues[filterType] = keyword;
			}
		}
	}
}
