package app.ui;

/**
 * The NFKC normalizers, loaded on first use (ServiceLocator.getSecondaryInstance). The code
 * doesn't give this class nor the form; NFKC is the form beside nfc and nfkc_cf that the data has.
 */
public final class SecondaryHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder(new NormalizerHolder2("nfkc"));

    private SecondaryHolder() {
    }
}
