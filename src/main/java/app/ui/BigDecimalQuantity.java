package app.ui;

/** Stream3 under ComplexUnitsConverter's quantity to round's name. The code doesn't give it: plainest form from that caller. */
public class BigDecimalQuantity extends Stream3 {
    public BigDecimalQuantity(java.math.BigDecimal number) {
        super(number);
    }
}
