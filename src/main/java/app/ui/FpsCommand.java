package app.ui;

/** Command {@code /fps}: shows or hides the frame rate on the HUD and keeps the choice. */
public final class FpsCommand extends Option {
    public FpsCommand() {
        super("/fps");
    }

    @Override
    public final void apply(String[] args) {
        GameConfig.showFps = !GameConfig.showFps;
        GameConfig.saveConfig();
    }
}
