package app.ui;

/** A rounder by increment (icu4j's increment Precision role); the code doesn't give it: plainest form from DecimalOperation. */
public abstract class NumberOperation extends NumberValue {
}
