package app.ui;

/**
 * Continuation that puts the requested item into the host slot with the quantity it receives.
 */
public final class SlotUpdateCallback implements Continuation {

    public final SlotHost host;
    public final Descriptor2 request;

    public SlotUpdateCallback(final SlotHost host, final Descriptor2 request) {
        this.host = host;
        this.request = request;
    }

	@Override
    public final void resume(final int quantity) {
        final ItemInfo info = request.info;
        // The quantity is narrowed to short, so values above 32767 wrap.
        host.setItem(info.flags, info.typeCode, (short) quantity);
        host.cacheKey = request.info.owner;
    }

	@Override
    public final void run() {
	}
}
