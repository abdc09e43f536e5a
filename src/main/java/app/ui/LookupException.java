package app.ui;

import com.ibm.icu.util.UResourceTypeMismatchException;

/**
 * Thrown where an item isn't of the type asked for (LookupFieldDef: an array item that isn't a
 * string). The code doesn't give this class: icu4j's own exception under the caller's name.
 */
public final class LookupException extends UResourceTypeMismatchException {
    private static final long serialVersionUID = 1L;

    public LookupException(final String message) {
        super(message);
    }
}
