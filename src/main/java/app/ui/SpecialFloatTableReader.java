package app.ui;

/**
 * The door animation ActionTask3 plays for the main room's second door once flag (2, 1526) is set
 * (grid atlas entry 21). The code doesn't give the class nor how it reads apart from its
 * superclass, so it reads the table the same way.
 */
public final class SpecialFloatTableReader extends FloatTableReader {
    public SpecialFloatTableReader(ByteSource2 source) {
        super(source);
    }
}
