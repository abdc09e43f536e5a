package app.ui;

/**
 * One team's row of the contest standings (ContestScreen.teamRows, one per column): a frame with
 * the team's marker, name, icon, score steps, place, status mark, counter and appeal bar.
 * ContestScreen places the widgets (layout) and fills them (refreshSlots); the row adds them to the
 * screen. The code gives the frame, marker, icon and status mark no look of their own (no style
 * names), nor the score bar's page count: they are plain widgets, and the bar has no pages.
 */
public final class TeamRow {
    /** The row's place from the top; refreshSlots sets it from the contestant's standing. */
    public byte rowIndex;
    public final Widget3 frame = new Widget3();
    public final Widget3 marker = new Widget3();
    public final TextLabel nameLabel = new TextLabel();
    public final IconView iconView = new IconView();
    public final ScrollingPanel scoreBar = new ScrollingPanel();
    public final TextLabel positionLabel = new TextLabel();
    public final StatusIcon statusIcon = new StatusIcon();
    public final AnimatedCounter counter = new AnimatedCounter();
    public final LoveMeter progressBar = new LoveMeter();

    public TeamRow(ContestScreen screen, byte rowIndex) {
        this.rowIndex = rowIndex;
        screen.addChild(this.frame);
        screen.addChild(this.marker);
        screen.addChild(this.nameLabel);
        screen.addChild(this.iconView);
        screen.addChild(this.scoreBar);
        screen.addChild(this.positionLabel);
        screen.addChild(this.statusIcon);
        screen.addChild(this.counter);
        screen.addChild(this.progressBar);
    }

    /** Shows or hides every widget of the row. */
    public final void setRowVisible(boolean visible) {
        this.frame.setVisible(visible);
        this.marker.setVisible(visible);
        this.nameLabel.setVisible(visible);
        this.iconView.setVisible(visible);
        this.scoreBar.setVisible(visible);
        this.positionLabel.setVisible(visible);
        this.statusIcon.setVisible(visible);
        this.counter.setVisible(visible);
        this.progressBar.setVisible(visible);
    }

    /** The contestant's icon: one cell of the tile sheet, or none. */
    public static final class IconView extends Widget3 {
        public final LayoutCache sprite = new LayoutCache(this);
    }

    /** The contestant's status mark, active while its standing has a status. */
    public static final class StatusIcon extends Widget3 {
        public boolean active;
    }
}
