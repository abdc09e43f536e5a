package app.ui;

/**
 * A moderator's window on one player (the answer to a lookup): its key and title, its look as
 * numbers (the avatar art isn't in the program), and its list of entries, which GameHandler adds to
 * and removes from. The code doesn't give this class: its plainest form from GameHandler, a framed
 * window (the moderator frames' look) whose close button, or Escape, takes it off its layer.
 */
public final class PlayerWindow extends FocusableWidget {
    public final BackgroundLayer layer;
    public final CacheKey2 playerId;
    public final byte[] look;
    public final String title;
    public final TextLabel header;
    public final TextLabel lookLabel;
    public final ItemListView entries = new ItemListView();

    public PlayerWindow(BackgroundLayer layer, CacheKey2 playerId, byte gender, byte outfit, byte hairColor,
            byte skinTone, byte eyeColor, byte shirt, byte pants, byte shoes, byte hat, byte cape, byte badge,
            String title) {
        this.layer = layer;
        this.playerId = playerId;
        this.look = new byte[] { gender, outfit, hairColor, skinTone, eyeColor, shirt, pants, shoes, hat, cape, badge };
        this.title = title;
        setStyleName("adminframe-nontab");
        setTitle(title + " (" + playerId + ")");
        this.header = this.titleLabel;
        this.lookLabel = new TextLabel(java.util.Arrays.toString(this.look));
        ActionButton body = new ActionButton();
        body.setHorizontalGroup(body.createParallelGroup(this.lookLabel, this.entries));
        body.setVerticalGroup(body.createSequentialGroup(this.lookLabel, this.entries));
        setContent(body);
        setOnClose(this::close);
        setSize(getPrefWidth(), getPrefHeight());
    }

    /** It takes the keys as it opens, as the HUD's windows do (TrainerCard): Escape closes it. */
    @Override
    public final void restoreFocus() {
        super.restoreFocus();
        FocusManager2.requestFocus(this);
    }

    /** Off its layer; the layer's current window is no more. */
    @Override
    public final void close() {
        super.close();
        if (this.layer.current == this) {
            this.layer.current = null;
        }
    }
}
