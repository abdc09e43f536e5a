package app.ui;

/**
 * The background layer's moderator window of nearby players, showing its NameSource. The code
 * doesn't give this class: its plainest form from GameHandler (backgroundLayer.nameMenu.source).
 */
public final class PlayerListMenu extends Widget3 {
    public final NameSource source = new NameSource();

    public PlayerListMenu() {
        addChild(this.source);
    }

    @Override
    public final void layout() {
        this.source.setPosition(getInnerX(), getInnerY());
        this.source.setSize(getInnerWidth(), getInnerHeight());
    }
}
