package app.ui;

import java.math.MathContext;

/**
 * A currency rounder before its currency is known (icu4j's currency Precision role): the usage and the
 * math context CurrencyConverter.convertTo hands on. The code doesn't give it: plainest form from that caller.
 */
public class CurrencyValue extends CurrencyConverter {
    public final PaymentType paymentType;
    public MathContext amount;

    public CurrencyValue(PaymentType paymentType) {
        this.paymentType = paymentType;
    }
}
