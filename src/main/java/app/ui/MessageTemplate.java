package app.ui;

import java.text.Format;
import java.util.HashMap;

/**
 * A message pattern of a locale, with the formats its arguments use (PluralFormatter reads it). The code
 * doesn't give the class: plainest form from that caller.
 */
public final class MessageTemplate {
    public final LocaleHolder locale;
    public final PatternParts parts;
    /** The format set for an argument, by its part index; null while none is set. */
    public HashMap cachedFormatters;
    /** The locale's number format, made when an argument without its own format first needs one. */
    public Format stockNumberFormat;

    public MessageTemplate(String pattern, LocaleHolder locale) {
        this.locale = locale;
        this.parts = new PatternParts(pattern);
    }
}
