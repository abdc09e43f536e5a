package app.ui;

// claimed by text
/**
 * The code doesn't give this class: KeyLookupFunction only touches its shared instance (a null
 * check) before answering the empty text source, so it is that instance and nothing more.
 */
public final class LocaleRegistry {
    public static final LocaleRegistry instance = new LocaleRegistry();
}
