package app.ui;

public final class Palette {
    public final Theme owner;
    /**
     * Starts false, and nothing in this class sets it.
     */
    public boolean dirty = false;
    /** StageScreen's tint for the slot of a card a menu entry holds; the code doesn't give more. */
    public static final com.badlogic.gdx.graphics.Color BLACK = com.badlogic.gdx.graphics.Color.BLACK;

    public Palette(Theme owner) {
        this.owner = owner;
    }
}
