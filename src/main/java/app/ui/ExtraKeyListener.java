/*
 * A visitor that checks whether the visited scope matches one of the KeyRegistry.KEYS entries. If
 * it does and the owner's slot for that key is still null, it records the node's text there.
 */
package app.ui;

// Stores the first value seen for each known key.
public final class ExtraKeyListener extends Visitor {
    public final KeyRegistry owner;

    public ExtraKeyListener(KeyRegistry owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void handle(Scope scope, Node2 node, boolean flag) {
        // This is a linear scan where the lowest matching index wins. An index of -1 means the
        // scope matched no key, and the node is ignored.
        int index = -1;
        for (int i=0; i<KeyRegistry.KEYS.length; ++i) {
            if (scope.contentEquals(KeyRegistry.KEYS[i])) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        // A slot that is already filled blocks later writes, so markDirty is called at most once
        // per key until something clears the slot.
        if (owner.values[index] == null) {
            String s = node.toString();
            owner.markDirty();
            owner.values[index] = s;
        }
    }

}
