package app.ui;

import com.ibm.icu.text.CurrencyMetaInfo;
import com.ibm.icu.util.Currency.CurrencyUsage;

// claimed by text
/**
 * The data-backed currency information that ReflectionFormatter's static block loads when it is
 * there: digits and rounding increment of a currency from ICU's supplemental data (the icu4j
 * artifact), for standard or cash use.
 */
public class CustomFormatter extends ReflectionFormatter {
    @Override
    public GridPoint defaultResult(String key, PaymentType type) {
        CurrencyMetaInfo.CurrencyDigits digits = CurrencyMetaInfo.getInstance()
                .currencyDigits(key, type == PaymentType.CASH ? CurrencyUsage.CASH : CurrencyUsage.STANDARD);
        return new GridPoint(digits.fractionDigits, digits.roundingIncrement);
    }

    /** The codes of the currencies the filter lets through, from ICU's supplemental data. */
    @Override
    public java.util.List emptyList(SourceDescriptor descriptor) {
        CurrencyMetaInfo.CurrencyFilter filter = CurrencyMetaInfo.CurrencyFilter.all();
        if (descriptor.region != null) {
            filter = filter.withRegion(descriptor.region);
        }
        if (descriptor.currency != null) {
            filter = filter.withCurrency(descriptor.currency);
        }
        filter = filter.withDateRange(descriptor.from, descriptor.to);
        if (descriptor.tenderOnly) {
            filter = filter.withTender();
        }
        return CurrencyMetaInfo.getInstance().currencies(filter);
    }
}
