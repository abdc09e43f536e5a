package app.ui;

/**
 * Resolves the provider once at class load time.
 */
public abstract class Services2 {
    /**
     * The resolved provider instance.
     */
    public static final Provider impl;

    // Prefer ProviderImpl; fall back to DefaultLookup when it cannot be instantiated.
    static {
        Provider provider;
        try {
            // Any failure, including errors beyond exceptions, selects the fallback, so impl is
            // never null.
            provider = (Provider) ProviderImpl.class.newInstance();
        } catch (Throwable e) {
            provider = new DefaultLookup();
        }
        impl = provider;
    }

}
