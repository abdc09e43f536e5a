/*
 * Immutable pair of locale and variant; the shorter constructors pass null for each missing value,
 * so either field may be null.
 */
package app.ui;

import java.util.Locale;

public final class LocaleSettings extends BaseSettings
{
    public final Locale locale;
    public final String variant;
    
    public LocaleSettings() {
        this((Locale)null, null);
    }
    
    public LocaleSettings(final Locale locale) {
        this(locale, null);
    }
    
    public LocaleSettings(final Locale locale, final String variant) {
        this.locale = locale;
        this.variant = variant;
    }
}
