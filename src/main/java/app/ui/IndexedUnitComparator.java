package app.ui;

import java.math.BigDecimal;
import java.util.Comparator;

import com.ibm.icu.impl.units.ConversionRates;

/**
 * Orders units by size (ComplexUnitsConverter, biggest first): a unit is bigger than another when
 * one of it is more than one of the other. The code doesn't give it; the code's UnitComparator is
 * the unrelated order of a unit's terms.
 */
public final class IndexedUnitComparator implements Comparator<IndexedRef> {
    public final ConversionRates rates;

    public IndexedUnitComparator(ConversionRates rates) {
        this.rates = rates;
    }

    public int compareUnits(MeasureUnitImpl first, MeasureUnitImpl second) {
        return new SingleUnitConverter(first, second, this.rates).convert(BigDecimal.ONE).compareTo(BigDecimal.ONE);
    }

    @Override
    public int compare(IndexedRef first, IndexedRef second) {
        return compareUnits(first.source, second.source);
    }
}
