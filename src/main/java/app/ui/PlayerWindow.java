package app.ui;

/**
 * A moderator's window on one player (the answer to a lookup): its key and title, its look as
 * numbers (the avatar art isn't in the program), and its list of entries, which GameHandler adds to
 * and removes from. The code doesn't give this class: its plainest form from GameHandler.
 */
public final class PlayerWindow extends Widget3 {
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
        this.header = new TextLabel(title + " (" + playerId + ")");
        this.lookLabel = new TextLabel(java.util.Arrays.toString(this.look));
        addChild(this.header);
        addChild(this.lookLabel);
        addChild(this.entries);
        setSize(getPrefWidth(), getPrefHeight());
    }

    @Override
    public final int getPrefWidth() {
        return Math.max(this.header.getPrefWidth(), this.lookLabel.getPrefWidth());
    }

    @Override
    public final int getPrefHeight() {
        return this.header.getPrefHeight() + this.lookLabel.getPrefHeight() + this.entries.getPrefHeight();
    }

    @Override
    public final void layout() {
        int y = getInnerY();
        for (Widget3 part : new Widget3[] { this.header, this.lookLabel, this.entries }) {
            part.setPosition(getInnerX(), y);
            part.setSize(getInnerWidth(), part == this.entries ? getInnerY() + getInnerHeight() - y : part.getPrefHeight());
            y += part.height;
        }
    }
}
