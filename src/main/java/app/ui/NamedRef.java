/*
 * Pairs an optional name with an optional AttributeMap handler. Each shorter constructor passes
 * null for the part it leaves out.
 */
package app.ui;

public final class NamedRef extends CallbackHolder {
    public final String name;
    public final AttributeMap handler;

    public NamedRef() {
        this((String) null, (AttributeMap) null);
    }

    public NamedRef(AttributeMap handler) {
        this((String) null, handler);
    }

    public NamedRef(String name) {
        this(name, (AttributeMap) null);
    }

    /**
     * Both fields are final, so the pair cannot change after construction.
     */
    public NamedRef(String name, AttributeMap handler) {
        this.name = name;
        this.handler = handler;
    }
}
