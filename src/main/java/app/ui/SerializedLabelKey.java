/*
 * Key that serializes as a NamedKey with the same namespace and name. Any stream object of this
 * class is resolved on reading to the shared Source.INSTANCE.
 */
package app.ui;

public final class SerializedLabelKey extends Source {
    private static final long serialVersionUID = -2839973855554750484L;

    public SerializedLabelKey(String namespace, String name) {
        super(namespace, name);
    }

    private Object writeReplace() {
        return new NamedKey(this.namespace, this.name);
    }

    private Object readResolve() {
        return Source.INSTANCE;
    }
}
