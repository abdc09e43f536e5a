package app.ui;

import java.io.InvalidObjectException;

/**
 * Keeps a single shared instance across Java serialization: readResolve swaps any deserialized
 * copy for INSTANCE when their names match.
 */
public final class SerializableSingleton extends NamedObject {
    private static final long serialVersionUID = 3563544214705634403L;
    public static final SerializableSingleton INSTANCE = new SerializableSingleton();

    @Override
    @Deprecated
    public Object readResolve() {
        SerializableSingleton instance;
        // A different name fails with InvalidObjectException, a checked exception thrown without a
        // throws clause; the leading throw only satisfies the compiler, since sneakyThrow never
        // returns.
        if (this.getName().equals((instance = INSTANCE).getName())) {
            return instance;
        } else {
            throw sneakyThrow(new InvalidObjectException("An invalid object."));
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
