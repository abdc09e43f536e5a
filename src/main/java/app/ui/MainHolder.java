package app.ui;

/** The NFC normalizers, loaded on first use (ServiceLocator.getMainInstance). The code doesn't give this class. */
public final class MainHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder(ChannelConstants.nfcChannel);

    private MainHolder() {
    }
}
