package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import com.ibm.icu.text.PluralRules;

/** The plural rules a unit formatter picks its pattern by (DecimalMath.classifyMove, MixedUnitFormatter.style). The code doesn't give it: plainest form from those callers. */
public class RangeFormatter {
    public final PluralRules rules;

    /** MappingResolver's name for this formatter where it asks for a number's plural form. */
    public final RangeFormatter classifier = this;

    public RangeFormatter(PluralRules rules) {
        this.rules = rules;
    }

    /** The plural keyword ("one", "other", ...) the rules give the number. */
    public String classify(DecimalQuantity quantity) {
        return this.rules.select(quantity);
    }
}
