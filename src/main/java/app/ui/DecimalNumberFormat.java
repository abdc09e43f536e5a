package app.ui;

import com.ibm.icu.text.DecimalFormat;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A decimal format whose settings say how many decimals a number shows, so that PluralFormatter picks the
 * plural of the number as shown. The code doesn't give the class: plainest form from that caller, on
 * icu4j's DecimalFormat.
 */
public class DecimalNumberFormat extends DecimalFormat {
    private static final long serialVersionUID = 1L;

    public final Settings properties = new Settings();

    public DecimalNumberFormat(String pattern) {
        super(pattern);
    }

    /** The format's own fraction digit bounds. */
    public final class Settings {
        /** The number rounded to the decimals this format shows. */
        public Shown toDecimal(DecimalValue number) {
            int digits = Math.max(getMinimumFractionDigits(), Math.min(DecimalValue.countDecimalPlaces(number.doubleValue()), getMaximumFractionDigits()));
            double shown = BigDecimal.valueOf(number.doubleValue()).setScale(digits, RoundingMode.HALF_EVEN).doubleValue();
            return new Shown(new DecimalValue(digits, shown, DecimalValue.fractionPart(digits, shown)));
        }
    }

    /** A number as the format shows it. */
    public static final class Shown {
        public final DecimalValue operands;

        public Shown(DecimalValue operands) {
            this.operands = operands;
        }
    }
}
