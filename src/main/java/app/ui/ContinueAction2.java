/*
 * Continuation that, given a page number, updates the item slot with the flags, owner and type
 * code from the descriptor's info plus that page; run does nothing.
 */
package app.ui;

public final class ContinueAction2 implements Continuable {
    public final ItemSlot3 dispatcher;
    public final Descriptor2 owner;

    public ContinueAction2(final ItemSlot3 owner, final Descriptor2 snapshot) {
        this.dispatcher = owner;
        this.owner = snapshot;
    }

    @Override
    public final void continueAt(final int grimorePage) {
        // The page is cast to short, so values outside the short range wrap.
        this.dispatcher.setItemAndPosition(
            this.owner.info.flags,
            this.owner.info.owner,
            this.owner.info.typeCode,
            (short)grimorePage);
    }

    @Override
    public final void run() {
    }
}
