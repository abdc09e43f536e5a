package app.ui;

/**
 * The type of maps from objects to longs; {@link LongValueMap} compares equal only to one.
 */
public interface LongValueSource {
}
