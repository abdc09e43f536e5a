package app.ui;

/**
 * Thrown when a message class has no id in the table that sends it.
 */
public final class UnregisteredClassException extends RuntimeException {
    public UnregisteredClassException(Class type) {
        super("no id registered for " + type.getName());
    }
}
