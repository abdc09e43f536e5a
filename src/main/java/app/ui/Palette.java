package app.ui;

public final class Palette {
    public final Theme owner;
    /**
     * Starts false, and nothing in this class sets it.
     */
    public boolean dirty = false;

    public Palette(Theme owner) {
        this.owner = owner;
    }
}
