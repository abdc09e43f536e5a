/*
 * Fills a PluralRanges from a resource table in which each row is a triple of plural-form names.
 * handle() sizes target.forms to three slots per row, then walks the rows. Each of the three names
 * is resolved through LocaleKey.fromName and stored at the next free triple, and filled grows by
 * one per row. A row of the wrong length or an unknown name stops the load with an exception, and
 * rows stored before it stay in forms.
 */
package app.ui;

import com.ibm.icu.util.UResourceTypeMismatchException;

public final class PluralRangesLoader extends Visitor {
    public final PluralRanges target;

    public PluralRangesLoader(final PluralRanges ranges) {
        super();
        this.target = ranges;
    }

    @Override
    public final void handle(final Scope token, final Node2 state, final boolean isEmpty) {
        TokenList rows = state.getTokenList();
        // three plural forms are stored per row
        this.target.forms = new LocaleKey[rows.count * 3];
        // The loop runs while readValue finds an entry at index row, loading it into state for the
        // getTokenList call below.
        for (int row = 0; rows.readValue(row, state); row++) {
            TokenList container;
            // Any row whose length is not 3 aborts the whole load with UResourceTypeMismatchException.
            if ((container = state.getTokenList()).count != 3) {
                throw new UResourceTypeMismatchException("Expected 3 elements in pluralRanges.txt array");
            } else {
                container.readValue(0, state);
                String name;
                LocaleKey from0;
                // A name with no matching LocaleKey throws, carrying the unmatched name.
                if ((from0 = LocaleKey.fromName(name = state.readValue())) == null) {
                    throw new IllegalArgumentException(name);
                } else {
                    container.readValue(1, state);
                    LocaleKey from1;
                    if ((from1 = LocaleKey.fromName(name = state.readValue())) == null) {
                        throw new IllegalArgumentException(name);
                    } else {
                        container.readValue(2, state);
                        LocaleKey from2;
                        if ((from2 = LocaleKey.fromName(name = state.readValue())) == null) {
                            throw new IllegalArgumentException(name);
                        } else {
                            LocaleKey[] forms;
                            // base is filled * 3, not row * 3; e.g. the third stored triple
                            // (filled 2) lands at indexes 6, 7 and 8.
                            int base;
                            (forms = this.target.forms)[(base = this.target.filled * 3)] = from0;
                            forms[base + 1] = from1;
                            forms[base + 2] = from2;
                            ++this.target.filled;
                        }
                    }
                }
            }
        }
    }
}
