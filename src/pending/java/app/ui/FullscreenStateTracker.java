package app.ui;

public final class FullscreenStateTracker extends BaseRecord {
    public boolean enabled = true;

    public FullscreenStateTracker() {
    }

    @Override
    public final void updateState() {
        // Only a byte of 1 enables it; any other value disables.
        boolean bl = ByteReader.get() == 1;
        this.enabled = bl;
    }

    @Override
    public final void applySetting() {
        GameGlobals.tutorialState.displaySettings.setFullscreen(this.enabled);
    }
}
