package app.ui;

/**
 * Visitor of the byte key and value pairs of a map; returning false stops the visit.
 */
public interface ByteObjectProcedure {
    boolean accept(byte key, Object value);
}
