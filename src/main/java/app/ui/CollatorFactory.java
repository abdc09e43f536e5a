package app.ui;

import com.ibm.icu.text.Collator;
import com.ibm.icu.util.ULocale;
import java.util.Comparator;

/**
 * The locale's collator: it orders names as a reader of that language expects (in German "Äpfel"
 * before "Zebra", not after it as by char value). ICU's own collator from icu4j, whose data the
 * renamed copy here cannot read yet.
 */
public final class CollatorFactory {
    @SuppressWarnings("unchecked")
    public static Comparator<String> forLocale(LocaleHolder locale) {
        return (Comparator<String>) (Comparator<?>) Collator.getInstance(new ULocale(locale.localeId));
    }
}
