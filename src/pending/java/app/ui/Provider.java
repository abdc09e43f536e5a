package app.ui;

/**
 * Builds content for the given locale.
 */
public interface Provider {
   Content provide(LocaleHolder locale);
}
