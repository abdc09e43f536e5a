/*
 * Applies a Descriptor2 entry to an ItemSlotWidget7 once a quantity arrives. continueAt sets the
 * item with that quantity and records the entry's owner; run does nothing.
 */
package app.ui;

public final class SlotUpdateCallback implements Continuable {

    public final ItemSlotWidget7 host;
    public final Descriptor2 request;

    public SlotUpdateCallback(final ItemSlotWidget7 host, final Descriptor2 request) {
        this.host = host;
        this.request = request;
    }

	@Override
    public final void continueAt(final int quantity) {
        final ItemInfo info = request.info;
        host.setItem(info.flags, info.typeCode, (short) quantity);
        host.slotItem = request.info.owner;
    }

	@Override
    public final void run() {
	}
}
