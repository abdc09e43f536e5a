package app.ui;

import com.ibm.icu.util.MeasureUnit;

/**
 * Parses a unit identifier ("kilometer-per-hour", "foot-and-inch") into a MeasureUnitImpl. The code
 * doesn't give the class; icu4j's MeasureUnit parses the identifier and splits it into single units.
 */
public final class UnitParser {
    private UnitParser() {
    }

    public static MeasureUnitImpl parse(String identifier) {
        MeasureUnit parsed = MeasureUnit.forIdentifier(identifier);
        MeasureUnitImpl result = new MeasureUnitImpl();
        if (parsed == null) {
            return result;
        }
        for (MeasureUnit single : parsed.splitToSingleUnits()) {
            UnitTerm term = new UnitTerm();
            term.exponent = single.getDimensionality();
            term.prefixCode = single.getPrefix();
            term.unit = single.withPrefix(MeasureUnit.MeasurePrefix.ONE).withDimensionality(1).getIdentifier();
            result.units.add(term);
        }
        // SINGLE, COMPOUND, MIXED are complexities 1, 2, 3
        result.complexity = parsed.getComplexity().ordinal() + 1;
        result.identifier = parsed.getIdentifier();
        return result;
    }
}
