/*
 * Maps a LocaleHolder to its Names.describe text; the context is cast to Void, so only null
 * passes.
 */
package app.ui;

public final class RarityReducer extends Transformer {
    @Override
    public final Object compute(final Object item, final Object context) {
        final LocaleHolder holder = (LocaleHolder)item;
        final Void ctx = (Void)context;
        return Names.describe(holder);
    }
}
