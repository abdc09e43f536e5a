package app.ui;

/**
 * The type of maps from objects to ints; {@link ObjectIntMap} compares equal only to one.
 */
public interface ObjectIntLookup {
}
