/*
 * Unchecked exception whose message is the fully qualified name of the given class.
 */
package app.ui;

public final class UnsupportedTypeException extends RuntimeException {

    public UnsupportedTypeException(Class type) {
        super(type.getName());
    }
}
