package app.ui;

/**
 * Default implementation of {@link Provider} that always returns the shared
 * default result.
 */
public final class DefaultLookup implements Provider {
    /**
     * Ignores the locale and returns the same shared result on every call.
     */
    @Override
    public final LookupResult provide(final LocaleHolder locale) {
        return LookupDefaults.DEFAULT_RESULT;
    }
}
