package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import com.ibm.icu.text.NumberFormat;

/**
 * The steps that format a number for a formatter's settings (ChildTask): create joins the settings'
 * rounder and the locale's symbols into a QuantityChain, compute writes the number's sign and digits,
 * finish the affixes its modifiers add. The code doesn't give the class: plainest form from ChildTask;
 * the integer width is at least one digit with no limit, and digits are not grouped.
 */
public final class FormatterChain {
    /** The chain built once for a formatter that is used often. */
    public final QuantityChain result;

    public FormatterChain(UnitOption config) {
        this.result = create(config, new Result(true), true);
    }

    /** Fills micros from the settings; a cloneable micros serves many numbers, a mutable one only one. */
    public static QuantityChain create(UnitOption config, Result micros, boolean reusable) {
        micros.modifierRule = config.numberValue;
        micros.formatter = new Names(config.resourceName == null ? LocaleHolder.DEFAULT : config.resourceName);
        micros.groupingRule = new GroupRule(1, -1);
        return new QuantityChain(micros);
    }

    /** Writes the number's sign and digits at the start of the output and returns how many chars it wrote. */
    public static int compute(Result micros, DecimalQuantity quantity, AffixBuilder output) {
        Names symbols = micros.formatter;
        int length = 0;
        if (quantity.isInfinite()) {
            length += output.insert(length, symbols.getInfinity(), NumberFormat.Field.INTEGER);
        } else if (quantity.isNaN()) {
            length += output.insert(length, symbols.getNaN(), NumberFormat.Field.INTEGER);
        } else {
            String[] digits = symbols.getDigitStrings();
            for (int m = Math.max(quantity.getUpperDisplayMagnitude(), 0); m >= 0; m--) {
                length += output.insert(length, digits[quantity.getDigit(m)], NumberFormat.Field.INTEGER);
            }
            int lowest = quantity.getLowerDisplayMagnitude();
            if (lowest < 0) {
                length += output.insert(length, symbols.getDecimalSeparatorString(), NumberFormat.Field.DECIMAL_SEPARATOR);
                for (int m = -1; m >= lowest; m--) {
                    length += output.insert(length, digits[quantity.getDigit(m)], NumberFormat.Field.FRACTION);
                }
            }
        }
        if (quantity.isNegative()) {
            length += output.insert(0, symbols.getMinusSignString(), NumberFormat.Field.SIGN);
        }
        return length;
    }

    /** Lets the inner, middle and outer modifiers add their affixes around the number's length chars. */
    public static int finish(Result micros, AffixBuilder output, int length) {
        ValueSource2[] modifiers = {micros.negativeSymbol, micros.suffixSymbol, micros.prefixSymbol};
        for (ValueSource2 modifier : modifiers) {
            if (modifier != null) {
                length += modifier.valueFor(length, output);
            }
        }
        return length;
    }
}
