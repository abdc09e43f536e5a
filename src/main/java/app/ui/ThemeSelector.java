package app.ui;

import com.ibm.icu.impl.StandardPlural;
import com.ibm.icu.impl.number.DecimalQuantity;
import com.ibm.icu.text.PluralRules;

/**
 * Picks the plural form of a quantity as it will be shown: rounded by the rounder first, on a copy. The
 * code doesn't give the class: plainest form from CachedStyleResolver.
 */
public final class ThemeSelector {
    private ThemeSelector() {
    }

    public static StandardPlural select(NumberValue rounder, PluralRules rules, DecimalQuantity quantity) {
        if (rounder == null) {
            return quantity.getStandardPlural(rules);
        }
        Stream3 copy = new Stream3(quantity);
        rounder.apply(copy);
        return copy.getStandardPlural(rules);
    }
}
