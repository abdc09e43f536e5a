package app.ui;

/**
 * The code doesn't give this class: ProfileLoader copies its INSTANCE, the root formatter layer
 * with the default settings (as HostRegistry builds it), once per skeleton.
 */
public final class LayerRegistry {
    public static final CloneableLayer INSTANCE = new CloneableLayer();

    private LayerRegistry() {
    }
}
