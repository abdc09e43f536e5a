package app.ui;

import java.io.Serializable;

/**
 * Determines whether a {@link ValueSource} instance should be included.
 */
public interface ItemFilter extends Serializable {

    /**
     * Returns true when the value should be kept.
     */
    boolean accepts(ValueSource val);
}
