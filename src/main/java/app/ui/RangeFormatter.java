package app.ui;

import com.ibm.icu.text.PluralRules;

/** The plural rules a unit formatter picks its pattern by (DecimalMath.classifyMove, MixedUnitFormatter.style). The code doesn't give it: plainest form from those callers. */
public class RangeFormatter {
    public final PluralRules rules;

    public RangeFormatter(PluralRules rules) {
        this.rules = rules;
    }
}
