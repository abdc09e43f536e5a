package app.ui;

/**
 * The background layer's moderator log window, holding the log table. The code doesn't give this
 * class: its plainest form from GameHandler (backgroundLayer.logPanel.logTable).
 */
public final class LogPanel extends Widget3 {
    public final Log logTable = new Log();

    public LogPanel() {
        addChild(this.logTable);
    }

    @Override
    public final void layout() {
        this.logTable.setPosition(getInnerX(), getInnerY());
        this.logTable.setSize(getInnerWidth(), getInnerHeight());
    }
}
