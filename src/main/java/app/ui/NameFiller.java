/*
 * Saves, for each of the first thirteen entries of Names.ALL, the text of the first node whose
 * scope contains that name. Later matches never replace a slot that is already filled.
 */
package app.ui;

public final class NameFiller extends Visitor {

    public final String[] names;

    public NameFiller(final String[] names) {
        this.names = names;
    }

    @Override
    public final void handle(final Scope scope,
                           final Node2 node2,
                           final boolean inferred) {
        final Cursor actions = node2.cursor();

        // The outer loop runs for as long as writeEntry reports success for index i. The same
        // scope is checked again for each entry, so once the first matching slot is filled, later
        // entries change nothing.
        for (int i = 0; actions.writeEntry(i, scope, node2); ++i) {

            // Only the first name the scope contains is considered.
            for (int j = 0; j < 13; ++j) {
                if (!scope.contains(Names.ALL[j])) continue;

                if (this.names[j] == null) {
                    this.names[j] = node2.toString();
                }
                break;
            }
        }
    }
}
