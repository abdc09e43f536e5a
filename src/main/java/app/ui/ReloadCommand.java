package app.ui;

/** Command {@code /reload}: drops the current map so that the world renderer loads it again. */
public final class ReloadCommand extends Option {
    public ReloadCommand() {
        super("/reload");
    }

    @Override
    public final void apply(String[] args) {
        ((AbstractWorldRenderer) GameGlobals.tutorialState.renderer).reloadMap();
    }
}
