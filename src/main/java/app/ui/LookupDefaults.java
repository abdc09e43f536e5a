package app.ui;

// claimed by text
/** The code doesn't give this class: it holds the shared default result that DefaultLookup answers. */
public final class LookupDefaults {
    public static final LookupResult DEFAULT_RESULT = new LookupResult();
}
