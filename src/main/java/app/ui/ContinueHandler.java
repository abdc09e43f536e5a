/*
 * Resumes a pending choice: continueAt stores the chosen value as an item in the transport slot,
 * keyed by the context's flags and type code, then moves focus back to the slot owner's view,
 * while run does nothing.
 */
package app.ui;

public final class ContinueHandler implements Continuable {
    public final ItemSlot5 transport;
    public final Descriptor2 context;
    public ContinueHandler(ItemSlot5 transport, Descriptor2 context) {
        this.transport = transport;
        this.context = context;
    }
    @Override
    public final void run() {
    }
    @Override
    public final void continueAt(int arg0) {
        // The cast keeps only the low 16 bits, so an argument of 70000 is stored as 4464.
        this.transport.setItem(this.context.info.flags, this.context.info.typeCode, (short) (arg0));
        FocusManager2.requestFocus(this.transport.owner.view);
    }
}
