/*
 * Record with a fullscreen flag. read sets it from one byte, where only 1 means on, and apply
 * sends it to the display settings. The flag is true until read.
 */
package app.ui;

public final class FullscreenStateTracker extends BaseRecord {
    public boolean enabled = true;

    public FullscreenStateTracker() {
    }

    @Override
    public final void read() {
        boolean bl = reader.get() == 1;
        this.enabled = bl;
    }

    @Override
    public final void apply() {
        GameGlobals.tutorialState.displaySettings.setFullscreen(this.enabled);
    }
}
