/*
 * Adjusts a delegate's formatting result for a measure unit. create first asks the delegate for
 * its result, then reads the input as a BigDecimal. It picks a PrecisionEntry by limit and builds
 * a rounding rule from that entry's precision. It then converts the value into the entry's output
 * unit and writes the converted measures into the result and back into the input quantity.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.math.BigDecimal;
import java.util.ArrayList;

public final class PrecisionRoundingFormatter implements NodeFactory {
    public final PrecisionCompiler pluralRules;
    public final NodeFactory delegate;

    public PrecisionRoundingFormatter(final LocaleHolder locale, Source category, String skeleton, NodeFactory parent) {
        this.delegate = parent;
        // The compiler is built from the category's unit identifier, the locale and the skeleton.
        // Its precisionEntries are the list create scans in order.
        pluralRules = new PrecisionCompiler(MeasureUnitImpl.fromIdentifier(category.getIdentifier()), locale, skeleton);
    }

    @Override
    public Result create(DecimalQuantity in) {
        Result response = delegate.create(in);

        Stream3 decimalQuantity = (Stream3) in;
        // Pending state is flushed before the value is read, so toBigDecimal sees the current
        // number.
        if (decimalQuantity.ready) decimalQuantity.flush();
        BigDecimal preRounded = decimalQuantity.toBigDecimal();

        // Takes the first entry whose limit the converted magnitude reaches, otherwise the last one.
        PrecisionEntry nsd = null;
        for (PrecisionEntry entry : (ArrayList<PrecisionEntry>) pluralRules.precisionEntries) {
            nsd = entry;
            ComplexUnitsConverter converter = nsd.converter;
            assert !converter.units.isEmpty();
            if (converter.unitsConverters.get(0).convert(preRounded.abs())
                    .multiply(ComplexUnitsConverter.onePlusUlp).compareTo(nsd.limit) >= 0) {
                break;
            }
        }

        assert nsd != null && nsd.precision != null;

        NumberValue precisionSkeleton;
        if (response != null && response.modifierRule instanceof SkeletonNumber) {
            SkeletonNumber result = (SkeletonNumber) response.modifierRule;
            // A non-empty precision must start with "precision-increment/", and any other prefix
            // throws SkeletonSyntaxException. The delegate's integer-digit bounds are carried over
            // in both branches.
            if (nsd.precision.length() > 0) {
                if (!nsd.precision.startsWith("precision-increment/")) {
                    throw new SkeletonSyntaxException("precisionSkeleton is only precision-increment", nsd.precision);
                }
                // 20 is the length of "precision-increment/", so "precision-increment/0.5" leaves
                // "0.5".
                String incrementOption = nsd.precision.substring(20);
                BigDecimal incrementValue = new BigDecimal(incrementOption);
                precisionSkeleton = NumberValue.fromDecimal(incrementValue).build();
                precisionSkeleton.minInt = result.minInt;
                precisionSkeleton.maxInt = result.maxInt;
            } else {
                precisionSkeleton = NumberValue.create(0, 0).withScale(2).build();
                precisionSkeleton.minInt = result.minInt;
                precisionSkeleton.maxInt = result.maxInt;
            }
        } else {
            // A rule that is not a SkeletonNumber is kept unchanged.
            precisionSkeleton = response == null ? null : response.modifierRule;
        }

        if (response != null) response.modifierRule = precisionSkeleton;

        ConversionResult preprocessedUnits = nsd.converter.convert(preRounded, precisionSkeleton);
        // From here on response is used without a null check, so create needs a non-null delegate
        // result.
        response.outputUnit = nsd.outputUnit.getInstance();
        response.elements = preprocessedUnits.measures;
        response.fractionDigits = preprocessedUnits.indexOfQuantity;
        // The measure at indexOfQuantity becomes the input quantity's new value.
        decimalQuantity.setToBigDecimal((BigDecimal) preprocessedUnits.measures.get(preprocessedUnits.indexOfQuantity).value);

        return response;
    }
}
