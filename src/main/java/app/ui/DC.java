package app.ui;

/**
 * The battle screen's dialog frame (BattleScreen2.showDialog/closeDialog): holds one content panel
 * (the bag, the command panels) on the screen until it is closed. The code doesn't give this
 * class's own behaviour (no look, no placement): the frame takes the bounds of its content, which
 * the screen places itself.
 */
public final class DC extends Widget3 {
    public final Widget3 content;

    public DC(Widget3 content) {
        this.content = content;
        addChild(content);
    }

    @Override
    public void layout() {
        // The own bounds are set directly: setPosition would move the content with them.
        this.x = this.content.x;
        this.y = this.content.y;
        this.width = this.content.width;
        this.height = this.content.height;
    }
}
