package app.ui;

/**
 * A chained hash node keyed by an interface class that also carries a value and a nullable flag.
 */
public final class Entry extends ChainedHashNode {
    public final Object value;

    public final boolean nullable;

    public Entry(Class interfaceClass, Object value, boolean nullable) {
        super(interfaceClass);
        this.value = value;
        this.nullable = nullable;
    }

}
