package app.ui;

/** One frame of an addon slot: its pak entries and, once loaded, a region per facing. */
public final class SlotLayer {
    /** Shared by every layer that has no loaded region yet; never written to. */
    public static final TextureRegion[] EMPTY = new TextureRegion[0];
    public static final int DIRECTIONS = 9;

    public final BindingType[] entries = new BindingType[DIRECTIONS];
    public TextureRegion[] frames = EMPTY;
}
