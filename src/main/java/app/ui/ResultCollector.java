/*
 * Visitor that copies each token string and node string into the supplied map for every entry the
 * node's cursor writes. A repeated token string replaces the earlier value.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public final class ResultCollector extends Visitor {
    private static final boolean assertionsOff = !ResultCollector.class.desiredAssertionStatus();
    public final Map entries;

    public ResultCollector(HashMap entries) {
        this.entries = entries;
    }

    @Override
    public final void handle(Scope token, Node2 node, boolean last) {
        Cursor cursor = node.cursor();
        // writeEntry is called with rising i until it returns false.
        for (int i = 0; cursor.writeEntry(i, token, node); i++) {
            // With assertions enabled, the token's text must equal the name of a LocaleHolder
            // built from that text.
            if (!((assertionsOff) || (token.toString().equals(new LocaleHolder(token.toString()).getName())))) {
                throw new AssertionError();
            }
            entries.put(token.toString(), node.toString());
        }
    }
}
