package app.ui;

/**
 * BrokerPanel's bid rounding: an item bid moves in steps, and its highest bid is the highest
 * multiple of the step below the price. The code doesn't give the class: remainderOf is what the
 * price is lowered by to reach that bid (the step itself for a price that is a multiple of it).
 */
public final class Rounding {
    public static int remainderOf(int value, int step) {
        int remainder = value % step;
        return remainder == 0 ? step : remainder;
    }
}
