package app.ui;

/**
 * A panel shown over the screens that takes the keys as it opens (GameMenuPanel). The code doesn't
 * give the type; Widget3 calls onOpen once the panel is under a root.
 */
public interface MenuOverlay {
    void onOpen(Event root);
}
