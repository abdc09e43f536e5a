package app.ui;

import java.util.ArrayList;

/**
 * What ComplexUnitsConverter.convert gives: the amount of each unit in the units' original order,
 * and the index of the one that keeps the decimal remainder. The code doesn't give it.
 */
public final class ConversionResult {
    public final int indexOfQuantity;
    public final ArrayList<Measurement> measures;

    public ConversionResult(int indexOfQuantity, ArrayList<Measurement> measures) {
        this.indexOfQuantity = indexOfQuantity;
        this.measures = measures;
    }
}
