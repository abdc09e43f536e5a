package app.ui;

/** The NFKC case-fold normalizers, loaded on first use (ServiceLocator.getTertiaryInstance). The code doesn't give this class. */
public final class TertiaryHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder(NormalizerHolder.NFKC_CF);

    private TertiaryHolder() {
    }
}
