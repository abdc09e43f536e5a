package app.ui;

/** Command {@code /stats}: opens the statistics window, or closes it when open. */
public final class StatsCommand extends Option {
    public StatsCommand() {
        super("/stats");
    }

    @Override
    public final void apply(String[] args) {
        HudScreen hud;
        if ((hud = HudScreen.instance) != null) {
            hud.toggleStatsWindow(hud.infoPanel == null);
        }
    }
}
