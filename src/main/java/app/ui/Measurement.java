package app.ui;

/** An amount of a unit: one part of a mixed amount (ComplexUnitsConverter, MixedUnitFormatter). The code doesn't give it. */
public final class Measurement {
    public final Number value;
    public final Source unit;

    public Measurement(Number value, Source unit) {
        this.value = value;
        this.unit = unit;
    }
}
