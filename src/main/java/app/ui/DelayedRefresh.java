package app.ui;

/**
 * The broker panel's debounced search: once the typing pause has passed, the panel sends the
 * request it held back.
 */
public final class DelayedRefresh extends ScheduledTask {
    public final BrokerPanel panel;

    public DelayedRefresh(BrokerPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.refreshData();
    }
}
