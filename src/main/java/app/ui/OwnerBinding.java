/*
 * Immutable pairing of a binding source with the actor that owns it.
 */
package app.ui;

public final class OwnerBinding {
    public final Actor owner;
    public final BindingSource source;

    public OwnerBinding(BindingSource bindingSource, Actor actor7) {
        this.source = bindingSource;
        this.owner = actor7;
    }
}
