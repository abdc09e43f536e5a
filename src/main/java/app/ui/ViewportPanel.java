package app.ui;

/**
 * The panel that ViewportRefresher scrolls its painter to. The code doesn't give this class
 * (ViewportRefresher named it PartySlot, which is another class here): its plainest form from that
 * caller. nativeHandle 0 means the panel has nothing to paint; offsetX/offsetY shift it within its parent.
 */
public class ViewportPanel extends Widget3 {
    public long nativeHandle;
    public int offsetX;
    public int offsetY;
}
