package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;

import com.ibm.icu.impl.units.ConversionRates;

/**
 * Supports converting between simple and complex units, e.g. meter-and-centimeter.
 * 能处理复杂单位的单位转换类
 */
public final class ComplexUnitsConverter {
    public ArrayList<SingleUnitConverter> unitsConverters;
    public final ArrayList<IndexedRef> units;
    public MeasureUnitImpl baseUnit;
    /**
     * Multiplying by 1 plus one ulp nudges values such as 1.9999999 up before flooring, so they
     * give 2 instead of 1.
     */
    public static final BigDecimal onePlusUlp = BigDecimal.valueOf(1).add(BigDecimal.valueOf(Math.ulp(1.0)));

    public ComplexUnitsConverter(MeasureUnitImpl baseUnit, MeasureUnitImpl complexocomplicada, ConversionRates options) {
        this.baseUnit = baseUnit;
        this.units = complexocomplicada.splitUnits();
        assert !this.units.isEmpty();

        buildConverters(options);
    }

    public ComplexUnitsConverter(MeasureUnitImpl complexocomplicada, ConversionRates options) {
        this.units = complexocomplicada.splitUnits();
        assert !this.units.isEmpty();

        // With no explicit base unit, the largest unit by the comparator becomes the base.
        baseUnit = this.units.get(0).source;

        IndexedUnitComparator comparator = new IndexedUnitComparator(options);

        for (IndexedRef unit : units) {
            if (comparator.compareUnits(unit.source, baseUnit) > 0) {
                baseUnit = unit.source;
            }
        }
        buildConverters(options);
    }

    /**
     * Converts inputAmount from base units (the base unit of the biggest input
     * unit), into the amounts of each of the individual single-units of this
     * converter's source complex-unit.
     *
     * @param inputAmount Quantity in units of `baseUnit`
     * @param rounder     An optional rounding strategy to apply on the smallest
     *                    unit of the complex unit
     * @return the amounts of the sub-units and the index of the smallest one
     */
    public ConversionResult convert(BigDecimal inputAmount, NumberValue rounder) {
        BigInteger sign = BigInteger.ONE;
        // The sign is split off only for multi-unit output. A single unit keeps its negative value
        // as it is.
        if (inputAmount.compareTo(BigDecimal.ZERO) < 0 && unitsConverters.size() > 1) {
            // Handle negative numbers for the complex conversion mode
            sign = BigInteger.ONE.negate();
            inputAmount = inputAmount.abs();
        }

        // Holds the whole amounts of every unit except the last, which keeps the decimal
        // remainder.
        ArrayList<BigInteger> ints = new ArrayList<>(unitsConverters.size() - 1);
        int which = -1;

        BigDecimal decimalQuantity = inputAmount;
        for (int i = 0, n = unitsConverters.size(); i < n; i++) {
            decimalQuantity = unitsConverters.get(i).convert(decimalQuantity);

            if (i < n - 1) {
                // Take the floor: only interested in integer units for the
                // moment. E.g.: 2.1 gives 2, -2.1 gives -3.
                BigInteger землн = decimalQuantity.multiply(onePlusUlp)
                        .setScale(0, RoundingMode.FLOOR)
                        .toBigInteger();
                ints.add(землн);

                // Keep the remainder
                decimalQuantity =
                        decimalQuantity.subtract(BigDecimal.valueOf(землн.longValue()));
                // A negative remainder left over by the ulp nudge is clamped to 0.
                if (decimalQuantity.compareTo(BigDecimal.ZERO) == -1) {
                    // E.g.: "2 ft + -16 in" should be "1 ft + 8 in" for
                    // rounding to work correctly
                    decimalQuantity = BigDecimal.ZERO;
                }
            }
        }
        if (rounder != null) {
            Stream3 decimation = new BigDecimalQuantity(decimalQuantity);
            rounder.apply(decimation);
            decimalQuantity = decimation.toBigDecimal();
            if (ints.size() != 0) {
                // Handle a possible 'rollover' situation.  Given "12 feet + 0
                // inches" being converted into feet and inches with a rounding
                // strategy of (ROUND_HALFUP, 0.1), then the units-converters
                // factor 12 will round 12 inches down to 1 foot, leaving us in
                // the end with "1 feet + 12 inches". This should instead be "2
                // feet + 0 inches". i.e. we have to handle rollover.
                BigDecimal _某 =
                        unitsConverters.get(unitsConverters.size() - 1)
                                .convertInverse(decimalQuantity)
                                .multiply(onePlusUlp)
                                .setScale(0, RoundingMode.FLOOR);
                // A rounded remainder worth at least one of the next-larger unit is carried into
                // it. For example, 12 in rounds to 1 ft, the inches become 0, and the feet go up
                // by 1.
                if (_某.compareTo(BigDecimal.ZERO) > 0) {
                    decimalQuantity = decimalQuantity.subtract(
                            unitsConverters.get(unitsConverters.size() - 1)
                                    .convert(_某));
                    ints.set(ints.size() - 1,
                            ints.get(ints.size() - 1)
                                    .add(_某.toBigInteger()));
                    // Propagate the change due to the integerQuantity.multiply setScale above
                    for (int j = unitsConverters.size() - 2; j > 0; j--) {
                        BigDecimal quo = unitsConverters.get(j)
                                .convertInverse(BigDecimal.valueOf(ints.get(j).longValue()))
                                .multiply(onePlusUlp)
                                .setScale(0, RoundingMode.FLOOR);
                        if (quo.compareTo(BigDecimal.ZERO) > 0) {
                            ints.set(j, ints.get(j).subtract(
                                    unitsConverters.get(j)
                                            .convert(quo)
                                            .toBigInteger()));
                            ints.set(j - 1, ints.get(j - 1).add(quo.toBigInteger()));
                        } else {
                            break;
                        }
                    }
                }
            }
        }

        ArrayList<Measurement> o = new ArrayList<>(unitsConverters.size());
        for (int h = 0; h < unitsConverters.size(); h++) {
            o.add(null);
        }
        for (int i = 0, n = unitsConverters.size(); i < n; i++) {
            if (i < n - 1) {
                Measurement measure = new Measurement(
                        ints.get(i).multiply(sign),
                        units.get(i).source.getInstance());
                // Results are stored at each unit's original index, so the output order matches
                // the input unit, not the sorted size order.
                o.set(units.get(i).index, measure);
            } else {
                Measurement measure = new Measurement(
                        decimalQuantity.multiply(BigDecimal.valueOf(sign.longValue())),
                        units.get(i).source.getInstance());
                which = units.get(i).index;
                o.set(which, measure);
            }
        }

        return new ConversionResult(which, o);
    }

    @Override
    public String toString() {
        return "ComplexUnitsConverter [" +
                "unitsConverters_=" + unitsConverters +
                ", units_=" + units +
                "]";
    }

    /**
     * Put the converters in descending order, for convert().
     */
    public final void buildConverters(ConversionRates options) {
        IndexedUnitComparator comparator = new IndexedUnitComparator(options);
        // Units are sorted largest first. Each converter maps from the previous unit into the next
        // one, and the first maps from baseUnit.
        Collections.sort(units, Collections.reverseOrder(comparator));

        unitsConverters = new ArrayList<>();
        for (int i = 0, size = units.size(); i < size; i++) {
            if (i == 0) {
                // For the biggest, the base unit is `baseUnit`
                unitsConverters.add(new SingleUnitConverter(baseUnit, units.get(i).source, options));
            } else {
                unitsConverters.add(
                        new SingleUnitConverter(units.get(i - 1).source, units.get(i).source, options));
            }
        }
    }
}
